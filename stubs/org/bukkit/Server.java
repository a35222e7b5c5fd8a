// Stand-in for the Bukkit server: holds the online players, the plug-in manager, the scheduler, the services and the
// command map, loads the plug-in that plugin.yml on the classpath names, and its main is the start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

@Getter
@RequiredArgsConstructor
public final class Server {
    private final File pluginsFolder;
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Logger logger = Logger.getLogger("Minecraft");
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();
    @Getter(AccessLevel.NONE)
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private JavaPlugin plugin;

    /**
     * The start: loads and enables the plug-in, ticks 20 times a second and runs console lines until "stop".
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server(new File("plugins"));
        Bukkit.setServer(server);
        // Loads only the plug-in named by the one plugin.yml on the classpath; Bukkit scans the
        // jar files in the plugins folder.
        server.loadPlugin();
        server.runConsole(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Reads plugin.yml, creates its main class with the data folder plugins/<name>, then calls onLoad and onEnable.
     */
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream input = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(input);
        }
        String name = (String) description.get("name");
        logger.info("Loading " + name + " v" + description.get("version"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        plugin.onLoad();
        logger.info("Enabling " + name);
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        logger.info("Disabling " + plugin.getName());
        plugin.setEnabled(false);
        scheduler.cancelTasks(plugin);
        pluginManager.unregisterEvents(plugin);
    }

    /**
     * Bukkit has no such method: there players join over the network, while tests add them here.
     */
    public Player addPlayer(String name) {
        Player player = new Player(name);
        onlinePlayers.add(player);
        return player;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }

    public void runConsole(BufferedReader input) throws IOException {
        // Only the scheduler is ticked here, on a daemon timer thread; locking the server keeps
        // ticks and console commands from running at once.
        Timer ticker = new Timer(true);
        ticker.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (Server.this) {
                    scheduler.tick();
                }
            }
        }, 50, 50);
        try {
            for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
                synchronized (this) {
                    if (!line.isBlank() && !dispatchCommand(consoleSender, line.trim())) {
                        consoleSender.sendMessage("Unknown command: " + line.trim());
                    }
                }
            }
        } finally {
            ticker.cancel();
        }
        synchronized (this) {
            stop();
        }
    }
}
