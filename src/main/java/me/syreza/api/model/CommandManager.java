/*
 * Registers and removes Bukkit commands at runtime, reaching the server's command map through
 * reflection. registerCommand needs a section named after the command in commands.yml and adds the
 * command only when its enable key is true, recording it in registeredCommands by name;
 * unregisterCommand strips the name and aliases from the map's known commands.
 */
package me.syreza.api.model;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import me.syreza.api.JavaMain;
import me.syreza.api.utils.ConfigUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.command.defaults.BukkitCommand;
import org.jetbrains.annotations.Nullable;

public class CommandManager {

    public static final Map<String, Command> registeredCommands = new HashMap<>();

    public static void registerCommand(String label, BukkitCommand command) {
        CommandMap commandMap = getCommandMap();
        // If the map can't be reached, registration is skipped after getCommandMap prints its
        // stack trace.
        if (commandMap != null) {
            if(!ConfigUtils.containsPath(JavaMain.getInstance(), "commands.yml", command.getName())) {
                System.err.println("Конфигурация для команды " + command.getName() + " не найдена");
                return;
            }
            // getBoolean returns false for a missing key, so a section without enable skips the
            // command with only a warning.
            if(ConfigUtils.getBoolean(JavaMain.getInstance(), "commands.yml", command.getName()+".enable")) {
                // Checking first keeps getStringList's one-element not-found message from becoming
                // an alias.
                if(ConfigUtils.containsPath(JavaMain.getInstance(), "commands.yml", command.getName()+".alias")) {
                    command.setAliases(ConfigUtils.getStringList(JavaMain.getInstance(), "commands.yml", command.getName()+".alias"));
                }
                // label is the fallback prefix, so the command also answers to label:name.
                commandMap.register(label, command);
                registeredCommands.put(command.getName(), command);
            }
        }
    }

    public static void unregisterCommand(String label, BukkitCommand command) {
        try {
            // knownCommands is read through reflection; any exception in this block is swallowed,
            // so a failed lookup returns quietly.
            Field knownCommandsField = SimpleCommandMap.class.getDeclaredField("knownCommands");
            knownCommandsField.setAccessible(true);
            CommandMap commandMap = getCommandMap(); if (commandMap == null) { return; }
            Map<String, Command> knownCommands = (Map<String, Command>) knownCommandsField.get(commandMap);
            for (String alias : command.getAliases()) { knownCommands.remove(alias); knownCommands.remove(label + ":" + alias); }
            // The map holds both a prefixed and a plain key, for the name and for each alias. For
            // example, label "myplugin" and name "spawn" give "myplugin:spawn" and "spawn".
            knownCommands.remove(label + ":" + command.getName());
            knownCommands.remove(command.getName());
            command.unregister(commandMap);
            knownCommandsField.setAccessible(false);
        } catch (Exception exception) { }
    }

    private static @Nullable CommandMap getCommandMap() {
        try {
            // getDeclaredField searches only the server's own class, not its superclasses; on
            // failure the trace is printed and null returned.
            Field commandMapField = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            commandMapField.setAccessible(true);
            return (CommandMap) commandMapField.get(Bukkit.getServer());
        } catch (NoSuchFieldException | IllegalAccessException exception) {
            exception.printStackTrace();
            return null;
        }
    }

}
