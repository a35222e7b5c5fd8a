// Stand-in for Bukkit's BukkitCommand: the base of commands that plug-ins create themselves.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {
    protected BukkitCommand(String name) {
        super(name);
    }
}
