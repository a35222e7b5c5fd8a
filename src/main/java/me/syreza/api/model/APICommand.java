/*
 * Base for commands that read their aliases from commands.yml and gate each run through
 * CooldowManager; subclasses put their logic in onCommand.
 */
package me.syreza.api.model;

import me.syreza.api.CooldowManager;
import me.syreza.api.JavaMain;
import me.syreza.api.utils.ConfigUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

public abstract class APICommand extends BukkitCommand {

    public APICommand(String name) {
        super(name);
        // Aliases come from the "<name>.alias" key in commands.yml; without it there are none.
        if (ConfigUtils.containsPath(JavaMain.getInstance(), "commands.yml", name + ".alias")) {
            this.setAliases(ConfigUtils.getStringList(JavaMain.getInstance(), "commands.yml", name + ".alias"));
        }
    }

    /**
     * Returns false without running onCommand when canUsage rejects; the cooldown is recorded only
     * after onCommand returns true, and the method returns true in every other case.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if(!CooldowManager.canUsage(this, sender)) {
            return false;
        }
        if(onCommand(sender, label, args)) {
            CooldowManager.setCooldown(this, sender);
        }
        return true;
    }

    public abstract boolean onCommand(CommandSender sender, String label, String[] args);

}
