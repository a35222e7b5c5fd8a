// Stand-in for Bukkit's Plugin: what the server knows of a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    boolean isEnabled();
}
