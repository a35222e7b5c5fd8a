/*
 * Test helpers that build a server on a temporary plugins folder, install it as the global Bukkit
 * server, and read or write files in the plug-in's data folder. create must run before any use of
 * the Bukkit statics. dataFile and write need the plug-in that boot loads.
 */
package me.syreza.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/**
 * Boots the stand-in server on a fresh plugins folder and enables this plug-in from plugin.yml, as the start does.
 */
public final class TestServer {

    public static Server boot() throws Exception {
        Server server = create();
        server.loadPlugin();
        return server;
    }

    public static Server create() throws IOException {
        Server server = new Server(Files.createTempDirectory("plugins").toFile());
        Bukkit.setServer(server);
        return server;
    }

    public static File dataFile(String name) {
        return new File(JavaMain.getInstance().getDataFolder(), name);
    }

    public static void write(String name, String yaml) throws IOException {
        File file = dataFile(name);
        // Creating the parent folders lets a name with a folder part, such as users/x.yml, be
        // written.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Bukkit.getScheduler().tick();
    }
}
