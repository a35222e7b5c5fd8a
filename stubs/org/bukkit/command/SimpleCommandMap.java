// Stand-in for Bukkit's SimpleCommandMap: the server's table of command names, aliases and "prefix:name" keys.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * "prefix:name" and "prefix:alias" always point at the command; the name and the aliases only when no other command holds them.
     */
    @Override
    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix + ":" + command.getName(), command);
        boolean registered = knownCommands.putIfAbsent(command.getName(), command) == null;
        for (String alias : command.getAliases()) {
            knownCommands.putIfAbsent(alias, command);
            knownCommands.put(fallbackPrefix + ":" + alias, command);
        }
        command.register(this);
        return registered;
    }

    /**
     * False when no command is known by the line's first word.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = knownCommands.get(words[0]);
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
