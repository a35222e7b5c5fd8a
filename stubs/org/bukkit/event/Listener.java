// Stand-in for Bukkit's Listener: marks a class whose @EventHandler methods the plug-in manager registers.
package org.bukkit.event;

public interface Listener {
}
