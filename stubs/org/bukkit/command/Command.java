// Stand-in for Bukkit's Command: a name, its aliases and the command map it is registered in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public abstract class Command {
    @Getter
    private final String name;
    @Getter
    private List<String> aliases = new ArrayList<>();
    private CommandMap commandMap;

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public Command setAliases(List<String> aliases) {
        this.aliases = aliases;
        return this;
    }

    public boolean register(CommandMap commandMap) {
        if (this.commandMap != null && this.commandMap != commandMap) return false;
        this.commandMap = commandMap;
        return true;
    }

    /**
     * A command held by no map gives false here; Bukkit returns true for it.
     */
    public boolean unregister(CommandMap commandMap) {
        if (this.commandMap != commandMap) return false;
        this.commandMap = null;
        return true;
    }
}
