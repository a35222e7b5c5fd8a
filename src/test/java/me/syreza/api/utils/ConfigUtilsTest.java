/*
 * Checks the ConfigUtils file helpers against real YAML files in the plug-in's data folder. The
 * setup writes values.yml once, and both the getter test and the list test use it. Writes into a
 * missing folder or file create nothing. Most getters give fixed fallback values for missing
 * paths.
 */
package me.syreza.api.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import me.syreza.api.JavaMain;
import me.syreza.api.TestServer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigUtilsTest {
    private static JavaMain plugin;

    @BeforeAll
    static void boot() throws Exception {
        TestServer.boot();
        plugin = JavaMain.getInstance();
        TestServer.write("values.yml", "int: 5\nlong: 5000000000\nflag: true\ntext: hi\nlist: [a, b]\n"
                + "section: {x: 1, y: {z: 2}}\n");
    }

    /**
     * The lore is derived from the name, so assertItem can confirm that the meta survived the
     * round trip.
     */
    private static ItemStack named(Material material, int amount, String name) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(List.of("lore of " + name));
        item.setItemMeta(meta);
        return item;
    }

    private static void assertItem(ItemStack item, Material material, int amount, String name) {
        assertEquals(material, item.getType());
        assertEquals(amount, item.getAmount());
        assertEquals(name, item.getItemMeta().getDisplayName());
        assertEquals(List.of("lore of " + name), item.getItemMeta().getLore());
    }

    @Test
    void filesInFoldersAreCreatedListedWrittenAndDeleted() throws Exception {
        ConfigUtils.createConfigFile(plugin, "users", "steve.yml");
        assertTrue(ConfigUtils.configFileExists(plugin, "users", "steve.yml"));
        ConfigUtils.setConfigValue(plugin, "users", "steve.yml", "homes", List.of("spawn"));
        // Creating the file again after a value was set does not wipe it; the homes list is still
        // read back.
        ConfigUtils.createConfigFile(plugin, "users", "steve.yml");
        // Getters that take only a path carry the folder in the file name, as in users/steve.yml.
        assertEquals(List.of("spawn"), ConfigUtils.getStringList(plugin, "users/steve.yml", "homes"));

        // setConfigValue on a file that does not exist writes nothing.
        ConfigUtils.setConfigValue(plugin, "users", "alex.yml", "homes", List.of("spawn"));
        assertFalse(ConfigUtils.configFileExists(plugin, "users", "alex.yml"));

        Files.createFile(TestServer.dataFile("users/a.b.yml").toPath());
        Files.createFile(TestServer.dataFile("users/.data").toPath());
        TestServer.dataFile("users/folder").mkdir();
        List<String> files = new ArrayList<>(ConfigUtils.getFiles(plugin, "users"));
        Collections.sort(files);
        // The list order is unspecified, so it is sorted. a.b.yml gives a.b, .data keeps its whole
        // name, and the folder entry is left out.
        assertEquals(List.of(".data", "a.b", "steve"), files);
        // A folder that does not exist gives an empty list.
        assertEquals(List.of(), ConfigUtils.getFiles(plugin, "nowhere"));

        assertTrue(ConfigUtils.deleteFile(plugin, "users", "a.b.yml"));
        // deleteFile reports whether a file was removed, so the second call gives false.
        assertFalse(ConfigUtils.deleteFile(plugin, "users", "a.b.yml"));
    }

    @Test
    void itemArraysComeBackAndShorterArraysDropOldIndices() {
        TestServer.dataFile("inventories").mkdir();
        ItemStack[] items = {named(Material.STONE, 2, "first"), null, named(Material.DIAMOND_SWORD, 1, "third")};
        ConfigUtils.setConfigItemStackArray(plugin, "inventories", "steve.yml", "chest", items);

        // Reading with size 4 pads past the three stored entries with null, and the null stored at
        // index 1 also comes back as null.
        ItemStack[] read = ConfigUtils.getConfigItemStackArray(plugin, "inventories", "steve.yml", "chest", 4);
        assertItem(read[0], Material.STONE, 2, "first");
        assertNull(read[1]);
        assertItem(read[2], Material.DIAMOND_SWORD, 1, "third");
        assertNull(read[3]);

        ConfigUtils.setConfigItemStackArray(plugin, "inventories", "steve.yml", "chest", new ItemStack[] {items[2]});
        read = ConfigUtils.getConfigItemStackArray(plugin, "inventories", "steve.yml", "chest", 3);
        assertItem(read[0], Material.DIAMOND_SWORD, 1, "third");
        // Writing the shorter array removed the old index 2.
        assertNull(read[2]);

        ConfigUtils.setConfigItemStackArray(plugin, "missing", "steve.yml", "chest", items);
        assertFalse(TestServer.dataFile("missing").exists());
        // The missing folder stays absent, and reading from it gives an all-null array of the
        // requested size.
        assertArrayEquals(new ItemStack[2], ConfigUtils.getConfigItemStackArray(plugin, "missing", "steve.yml", "chest", 2));
    }

    @Test
    void gettersReadValuesAndGiveTheirDocumentedResultForMissingPaths() {
        assertEquals(5, ConfigUtils.getInt(plugin, "values.yml", "int"));
        // For missing paths, getInt gives 0, getLong −1 and getBoolean false, getString and
        // getStringList give a not-found message naming the path and file, getConfigurationSection
        // gives null and getPatchList gives an empty list.
        assertEquals(0, ConfigUtils.getInt(plugin, "values.yml", "nope"));
        assertEquals(5000000000L, ConfigUtils.getLong(plugin, "values.yml", "long"));
        assertEquals(-1, ConfigUtils.getLong(plugin, "values.yml", "nope"));
        // This getLong takes a folder first, where an empty folder means the data folder itself; a
        // dotted path reaches nested keys, and a missing file also gives −1.
        assertEquals(2, ConfigUtils.getLong(plugin, "", "values.yml", "section.y.z"));
        assertEquals(-1, ConfigUtils.getLong(plugin, "", "values.yml", "nope"));
        assertEquals(-1, ConfigUtils.getLong(plugin, "", "none.yml", "int"));
        assertTrue(ConfigUtils.getBoolean(plugin, "values.yml", "flag"));
        assertFalse(ConfigUtils.getBoolean(plugin, "values.yml", "nope"));
        assertEquals("hi", ConfigUtils.getString(plugin, "values.yml", "text"));
        assertEquals("Путь: nope не найден в файле values.yml", ConfigUtils.getString(plugin, "values.yml", "nope"));
        assertEquals(List.of("a", "b"), ConfigUtils.getStringList(plugin, "values.yml", "list"));
        assertEquals(List.of("Путь nope не найден в файле values.yml"), ConfigUtils.getStringList(plugin, "values.yml", "nope"));
        assertEquals(Set.of("x", "y"), ConfigUtils.getConfigurationSection(plugin, "values.yml", "section").getKeys(false));
        assertNull(ConfigUtils.getConfigurationSection(plugin, "values.yml", "nope"));
        assertTrue(ConfigUtils.containsPath(plugin, "values.yml", "section.y.z"));
        assertFalse(ConfigUtils.containsPath(plugin, "values.yml", "section.q"));
        // Only the top-level keys x and y come back, not y's nested z.
        assertEquals(List.of("x", "y"), ConfigUtils.getPatchList(plugin, "values.yml", "section"));
        assertEquals(List.of(), ConfigUtils.getPatchList(plugin, "values.yml", "nope"));
    }

    @Test
    void listsGrowAndSingleItemsAreReadBack() {
        ConfigUtils.addStringToList(plugin, "values.yml", "list", "c");
        // Appending to a path that does not exist starts a new list with one item.
        ConfigUtils.addStringToList(plugin, "values.yml", "fresh", "one");
        assertEquals(List.of("a", "b", "c"), ConfigUtils.getStringList(plugin, "values.yml", "list"));
        assertEquals(List.of("one"), ConfigUtils.getStringList(plugin, "values.yml", "fresh"));
        // Appending to a missing file does not create it.
        ConfigUtils.addStringToList(plugin, "none.yml", "list", "c");
        assertFalse(TestServer.dataFile("none.yml").exists());

        ConfigUtils.setConfigValue(plugin, "", "values.yml", "item", named(Material.STONE, 3, "kept"));
        assertItem(ConfigUtils.getConfigItemStack(plugin, "values.yml", "item"), Material.STONE, 3, "kept");
        assertNull(ConfigUtils.getConfigItemStack(plugin, "values.yml", "nope"));
        // Storing the item left the other keys, such as int, unchanged.
        assertEquals(5, ConfigUtils.getInt(plugin, "values.yml", "int"));
    }
}
