// Stand-in for Bukkit's CommandMap: where plug-ins register their commands.
package org.bukkit.command;

public interface CommandMap {
    boolean register(String fallbackPrefix, Command command);
}
