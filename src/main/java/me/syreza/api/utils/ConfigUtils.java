/*
 * Static helpers that read and write YAML files and folders under a plugin's data folder. Every
 * call builds its File paths and reloads the YAML from disk, so nothing is cached and a write is
 * visible to the next read. Two layouts appear: methods taking fileName and path address a file
 * directly under the data folder and a key in it, while those taking path, fileName and key
 * address a file inside a subfolder. Missing keys return a typed fallback and log a warning, and
 * most IO errors are swallowed.
 */
package me.syreza.api.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigUtils {
    private static JavaPlugin plugin;

    public static void setPlugin(JavaPlugin plugin) { ConfigUtils.plugin = plugin; }

    public static void createConfigFile(JavaPlugin plugin, String fileName) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        if (!configFile.exists()) {
            // saveResource copies the same-named file bundled in the plugin jar; the exists check
            // and replace false keep a user's edited copy.
            plugin.saveResource(fileName, false);
        }
    }

    public static void createConfigFile(JavaPlugin plugin, String path, String fileName) {
        File userDataFolder = new File(plugin.getDataFolder(), path);
        if (!userDataFolder.exists()) { userDataFolder.mkdirs(); }
        File userFile = new File(userDataFolder,  fileName);
        // The new file is empty; a failure to create it is ignored.
        if (!userFile.exists()) { try { userFile.createNewFile(); } catch (IOException e) { }}
    }

    public static void setConfigItemStackArray(JavaPlugin plugin, String path, String fileName, String key, ItemStack[] items) {
        File dataFolder = new File(plugin.getDataFolder(), path);
        File file = new File(dataFolder, fileName);

        // Only the folder is checked: a missing file loads as an empty configuration and save
        // creates it.
        if (!dataFolder.exists()) { return; }

        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Clearing the key first drops indices left from a longer array: writing 3 items over 5
        // removes entries 3 and 4.
        config.set(key, null);

        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            // Items sit under key.0, key.1 and so on; a null element removes its index, which
            // reads back as null.
            config.set(key + "." + i, item);
        }
        try { config.save(file); } catch (IOException e) { }
    }

    public static ItemStack[] getConfigItemStackArray(JavaPlugin plugin, String path, String fileName, String key, int size) {
        File dataFolder = new File(plugin.getDataFolder(), path);
        File file = new File(dataFolder, fileName);

        // A missing folder yields an array of size nulls, the same shape as an empty save.
        if (!dataFolder.exists()) { return new ItemStack[size]; }

        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        ItemStack[] items = new ItemStack[size];

        // size comes from the caller: stored indices at or past size are ignored and absent ones
        // stay null.
        for (int i = 0; i < size; i++) {
            items[i] = config.getItemStack(key + "." + i);
        }
        return items;
    }

    public static List<String> getFiles(JavaPlugin plugin, String path) {
        File folder = new File(plugin.getDataFolder(), path);
        List<String> fileNames = new ArrayList<>();
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Subfolders are skipped; the order follows listFiles, which sets none.
                    if (file.isFile()) {
                        String fileName = file.getName();
                        int extensionIndex = fileName.lastIndexOf('.');
                        // Only the last extension goes: "a.b.yml" gives "a.b", and index 0 keeps a
                        // leading-dot name like ".yml" whole.
                        if (extensionIndex > 0) {
                            fileName = fileName.substring(0, extensionIndex);
                        }
                        fileNames.add(fileName);
                    }
                }
            }
        }
        return fileNames;
    }

    public static boolean deleteFile(JavaPlugin plugin, String path, String fileName) {
        File dataFolder = new File(plugin.getDataFolder(), path);
        File file = new File(dataFolder, fileName);

        // Both failure paths log a warning and return false, so callers can't tell a missing file
        // from a failed delete by the result.
        if (!file.exists()) {
            Bukkit.getLogger().warning("[DELETE] Файл " + fileName + " не найден в папке " + path);
            return false;
        }

        if (file.delete()) {
            Bukkit.getLogger().info("[DELETE] Файл " + fileName + " успешно удален из папки " + path);
            return true;
        } else {
            Bukkit.getLogger().warning("[DELETE] Не удалось удалить файл " + fileName + " из папки " + path);
            return false;
        }
    }


    public static void setConfigValue(JavaPlugin plugin, String path, String fileName, String key, Object value) {
        File dataFolder = new File(plugin.getDataFolder(), path);
        // Unlike setConfigItemStackArray this never creates the file: a missing folder or file
        // makes the call a silent no-op.
        if (!dataFolder.exists()) { return; }

        File userFile = new File(dataFolder, fileName);
        if (!userFile.exists()) { return; }

        FileConfiguration userConfig = YamlConfiguration.loadConfiguration(userFile);
        // A null value removes the key, as Bukkit's set does.
        userConfig.set(key, value);
        try { userConfig.save(userFile); } catch (IOException e) { }
    }

    public static boolean configFileExists(JavaPlugin plugin, String path, String fileName) {
        File userDataFolder = new File(plugin.getDataFolder(), path);
        File configFile = new File(userDataFolder, fileName);
        // True for a directory of that name as well.
        return configFile.exists();
    }

    public static int getInt(JavaPlugin plugin, String fileName, String path) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        // A missing key returns 0, the same as a stored 0, so only the warning tells them apart.
        if (!config.contains(path)) {
            Bukkit.getLogger().warning("[INT] Путь: " + path + " не найден в файле " + fileName);
            return 0;
        }
        return config.getInt(path);
    }

    public static long getLong(JavaPlugin plugin, String fileName, String path) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        if (!config.contains(path)) {
            Bukkit.getLogger().warning("[LONG] Путь: " + path + " не найден в файле " + fileName);
            // -1 marks a missing key, so a stored -1 can't be told from it.
            return -1;
        }
        return config.getLong(path);
    }

    public static long getLong(JavaPlugin plugin, String path, String fileName, String key) {
        File dataFolder = new File(plugin.getDataFolder(), path);
        File configFile = new File(dataFolder, fileName);
        // -1 for a missing file or key; with no file the YAML isn't loaded at all.
        if (!configFile.exists()) {
            Bukkit.getLogger().warning("[LONG] Файл " + fileName + " не найден в папке " + path);
            return -1;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        if (!config.contains(key)) {
            Bukkit.getLogger().warning("[LONG] Ключ " + key + " не найден в файле " + fileName);
            return -1;
        }
        return config.getLong(key);
    }

    public static boolean getBoolean(JavaPlugin plugin, String fileName, String path) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        if (!config.contains(path)) {
            // Missing reads as false; the enable check in CommandManager.registerCommand relies on
            // that default.
            Bukkit.getLogger().warning("[BOOLEAN] Путь: " + path + " не найден в файле " + fileName);
            return false;
        }
        return config.getBoolean(path);
    }

    public static String getString(JavaPlugin plugin, String fileName, String path) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        if (!config.contains(path)) {
            Bukkit.getLogger().warning("[STRING] Путь: " + path + " не найден в файле " + fileName);
            // The fallback is the not-found message itself rather than null, so callers get text
            // either way.
            return "Путь: " + path + " не найден в файле " + fileName;
        }
        return config.getString(path);
    }

    public static boolean containsPath(JavaPlugin plugin, String fileName, String path) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        // Logs nothing, unlike the getters, so it suits checks before a read.
        return config.contains(path);
    }

    public static List<String> getStringList(JavaPlugin plugin, String fileName, String path) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        if (!config.contains(path)) {
            Bukkit.getLogger().warning("[STRING] Путь: " + path + " не найден в файле " + fileName);
            // The fallback is a one-element list holding the not-found message, never an empty
            // list.
            return Collections.singletonList("Путь " + path + " не найден в файле " + fileName);
        }
        return config.getStringList(path);
    }

    public static ConfigurationSection getConfigurationSection(JavaPlugin plugin, String fileName, String path) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        if (!config.contains(path)) {
            Bukkit.getLogger().warning("[CONFIG SECTION] Путь: " + path + " не найден в файле " + fileName);
            // null for a missing path, after the warning.
            return null;
        }
        return config.getConfigurationSection(path);
    }

    public static void addStringToList(JavaPlugin plugin, String fileName, String key, String source) {
        File file = new File(plugin.getDataFolder(), fileName);

        // Unlike setConfigItemStackArray, a missing file is not created here.
        if (!file.exists()) {
            Bukkit.getLogger().warning("[ADD STRING] Файл " + fileName + " не найден");
            return;
        }

        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // A missing key reads as an empty list, so the first add creates a one-element list;
        // duplicates are appended as well.
        List<String> list = config.getStringList(key);
        list.add(source);
        config.set(key, list);

        try {
            config.save(file);
        } catch (IOException e) {
            Bukkit.getLogger().warning("[ADD STRING] Не удалось сохранить файл " + fileName);
            e.printStackTrace();
        }
    }

    public static List<String> getPatchList(JavaPlugin plugin, String fileName, String path) {
        List<String> keys = new ArrayList<>();
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

        if (config.contains(path)) {
            ConfigurationSection section = config.getConfigurationSection(path);
            // getKeys(false) gives only direct child keys: a section kits holding kits.a.x lists
            // just a.
            for (String key : section.getKeys(false)) {
                keys.add(key);
            }
        } else {
            // A missing section logs and returns an empty list.
            Bukkit.getLogger().warning("[GET PATCH LIST] Секция не найдена в файле " + fileName);
        }

        return keys;
    }

    public static ItemStack getConfigItemStack(JavaPlugin plugin, String fileName, String key) {
        File configFile = new File(plugin.getDataFolder(), fileName);
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

        if (!config.contains(key)) {
            Bukkit.getLogger().warning("[ITEM STACK] Ключ " + key + " не найден в файле " + fileName);
            return null;
        }
        return config.getItemStack(key);
    }

}
