// Stand-in for Bukkit's ConsoleCommandSender: has every permission and prints what it is sent.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        super("CONSOLE");
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage(message);
        System.out.println(message);
    }
}
