// Stand-in for Bukkit's Sound: the sounds that the code names.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BELL, ENTITY_VILLAGER_NO
}
