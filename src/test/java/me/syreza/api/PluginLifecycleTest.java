/*
 * Takes the plug-in through start and stop on a fresh server. Start must pick up the already
 * registered economy, keep an existing messages.yml as written and create settings.yml and
 * commands.yml. Disabling must close open menus and stop both the menu updater and a pending
 * timer.
 */
package me.syreza.api;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import me.syreza.api.menu.AbstractMenuContents;
import me.syreza.api.menu.Menu;
import me.syreza.api.menu.SimpleMenu;
import me.syreza.api.utils.MetaDataUtils;
import me.syreza.api.utils.VaultUtils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;

class PluginLifecycleTest {

    @Test
    void startEnablesThePluginAndStopClosesMenusAndCancelsTasks() throws Exception {
        Server server = TestServer.create();
        Economy economy = new Economy();
        // The economy is registered before loadPlugin because setupVault looks the provider up
        // only once.
        server.getServicesManager().register(Economy.class, economy);
        File dataFolder = new File(server.getPluginsFolder(), "SyrezaAPI");
        dataFolder.mkdirs();
        // The edited file is put in place before start; the assertion below shows that start
        // leaves it untouched.
        Files.writeString(new File(dataFolder, "messages.yml").toPath(), "NOT_NUMBER: edited\n");

        server.loadPlugin();

        assertSame(economy, VaultUtils.economy);
        assertEquals("NOT_NUMBER: edited\n", Files.readString(new File(dataFolder, "messages.yml").toPath()));
        assertTrue(new File(dataFolder, "settings.yml").isFile());
        assertTrue(new File(dataFolder, "commands.yml").isFile());

        Player player = server.addPlayer("Steve");
        AtomicInteger renders = new AtomicInteger();
        AtomicInteger closes = new AtomicInteger();
        Menu menu = SimpleMenu.create(new AbstractMenuContents() {
            @Override public void render() { renders.incrementAndGet(); }
            @Override public void close() { closes.incrementAndGet(); }
        }, player, 3, "Menu");
        menu.open();
        menu.runUpdater(1);
        Player waiting = server.addPlayer("Alex");
        // A pending timer for a second player; stopping the plug-in must keep it from ever sending
        // a message.
        MetaDataUtils.startTimer(waiting, "request", null, 1);
        InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), 0, ClickType.LEFT);
        server.getPluginManager().callEvent(click);
        // Shows that the menu's click listener is active before the stop.
        assertTrue(click.isCancelled());

        // The server's first step on stop; it drops the plug-in's tasks itself only after this.
        JavaMain.getInstance().setEnabled(false);

        assertEquals(1, closes.get());
        assertFalse(menu.isOpen());
        int rendersAtStop = renders.get();
        // If the stop had left the updater or the timer scheduled, these ticks would raise the
        // render count or send Alex a message.
        TestServer.tick(25);
        assertEquals(rendersAtStop, renders.get());
        assertTrue(waiting.getMessages().isEmpty());
    }
}
