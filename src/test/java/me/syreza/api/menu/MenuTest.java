/*
 * Drives menus on a booted server by firing click and drag events at a player's open view.
 * Contents counts its render, close and click calls, so tests can see when the menu calls back
 * into it. Pages fills a 7 by 3 rectangle from a list and draws page buttons in the bottom corners
 * of a six-row menu.
 */
package me.syreza.api.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import me.syreza.api.TestServer;
import me.syreza.api.menu.slot.Slot;
import me.syreza.api.utils.ItemNewBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MenuTest {
    private static Server server;

    static class Contents extends AbstractMenuContents {
        int renders, closes, clicks, backs;

        @Override protected void init() {
            // init fills slot 0 with a stone whose handler counts clicks; the override and
            // setContents test relies on this stone.
            inventory.set(0, Slot.builder().item(new ItemStack(Material.STONE)).onClick(type -> clicks++).build());
        }
        @Override public void render() { renders++; }
        @Override public void close() { closes++; }
    }

    static class Pages extends PaginatedMenuContents<Integer> {
        List<Integer> items = new ArrayList<>();

        /**
         * Covers columns 1 to 7 of rows 1 to 3, which are 21 slots inside a one-slot border, so a
         * page holds 21 items.
         */
        @Override protected void init() { addRect(1, 1, 7, 3); }
        @Override protected List<Integer> getItems() { return items; }
        @Override protected void renderItem(int slot, Integer item) {
            inventory.set(slot, ItemNewBuilder.builder(Material.STONE).setName("item " + item).build());
        }
        @Override public void render() {
            super.render();
            // 45 and 53 are the first and last slots of the sixth row; the previous button is
            // expected at 45 and the next button at 53.
            renderButtons(45, 53);
        }
    }

    @BeforeAll
    static void boot() throws Exception {
        server = TestServer.boot();
    }

    /**
     * Firing through the plugin manager lets the menu's listeners see the event and cancel it.
     */
    private static InventoryClickEvent click(Player player, int rawSlot, ClickType type) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot, type);
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event;
    }

    private static ItemMeta meta(Menu menu, int slot) {
        ItemStack item = menu.getInventory().getItem(slot);
        return item == null ? null : item.getItemMeta();
    }

    @Test
    void openShowsTheMenuWithItsFormattedTitle() {
        Player player = server.addPlayer("Steve");
        Menu menu = SimpleMenu.create(new Contents(), player, 3, "Shop %s", "A");
        assertFalse(menu.isOpen());
        menu.open();
        assertSame(menu.getInventory(), player.getOpenInventory().getTopInventory());
        // The title is the format string filled with the trailing arguments, and 3 rows give 27
        // slots.
        assertEquals("Shop A", menu.getInventory().getTitle());
        assertEquals(27, menu.getInventory().getSize());
        assertTrue(menu.isOpen());
    }

    @Test
    void onlyTopInventoryClicksReachHandlersAndEveryMenuEventIsCancelled() {
        Player player = server.addPlayer("Steve");
        Contents contents = new Contents();
        SimpleMenu.create(contents, player, 3, "Menu").open();

        assertTrue(click(player, 0, ClickType.LEFT).isCancelled());
        assertEquals(1, contents.clicks);
        // Raw slot 27 is the first slot of the player's own inventory below a 27-slot menu; the
        // click is cancelled but does not reach the handler.
        assertTrue(click(player, 27, ClickType.LEFT).isCancelled());
        // A double click on slot 0 is also cancelled without counting as a click.
        assertTrue(click(player, 0, ClickType.DOUBLE_CLICK).isCancelled());
        InventoryClickEvent cancelledElsewhere = new InventoryClickEvent(player.getOpenInventory(), 0, ClickType.LEFT);
        cancelledElsewhere.setCancelled(true);
        // An event cancelled before the menu's listener sees it must not run the handler.
        server.getPluginManager().callEvent(cancelledElsewhere);
        assertEquals(1, contents.clicks);
        assertTrue(player.getSounds().isEmpty());

        InventoryDragEvent drag = new InventoryDragEvent(player.getOpenInventory());
        server.getPluginManager().callEvent(drag);
        assertTrue(drag.isCancelled());

        Player other = server.addPlayer("Alex");
        // Alex has no menu open, so his events stay uncancelled.
        assertFalse(click(other, 0, ClickType.LEFT).isCancelled());
        InventoryDragEvent otherDrag = new InventoryDragEvent(other.getOpenInventory());
        server.getPluginManager().callEvent(otherDrag);
        assertFalse(otherDrag.isCancelled());
    }

    @Test
    void updaterRendersWhileOpenAndCloseStopsIt() {
        Player player = server.addPlayer("Steve");
        Contents contents = new Contents();
        Menu menu = SimpleMenu.create(contents, player, 3, "Menu");
        menu.open();
        menu.runUpdater(2);
        int renders = contents.renders;
        TestServer.tick(4);
        // A period of 2 over four ticks gives exactly two more renders than the count taken after
        // open.
        assertEquals(renders + 2, contents.renders);

        menu.close();
        assertEquals(1, contents.closes);
        assertFalse(menu.isOpen());
        TestServer.tick(4);
        // The count does not move after close, so close stops the updater.
        assertEquals(renders + 2, contents.renders);
    }

    @Test
    void withoutOverrideFilledSlotsStayAndSetContentsStartsFromEmpty() {
        Player player = server.addPlayer("Steve");
        // With override off, neither set nor clear on slot 0, which init already filled, removes
        // the stone.
        Menu menu = SimpleMenu.create(new Contents(), player, 3, false, "Menu");
        menu.set(0, new ItemStack(Material.DIAMOND_SWORD));
        menu.clear(0);
        assertEquals(Material.STONE, menu.getInventory().getItem(0).getType());
        menu.set(1, new ItemStack(Material.DIAMOND_SWORD));

        Contents next = new Contents();
        // Swapping the contents empties the inventory first, which removes the sword in slot 1;
        // after that, clicks reach the new contents' handler.
        menu.setContents(next);
        assertNull(menu.getInventory().getItem(1));
        menu.open();
        click(player, 0, ClickType.LEFT);
        assertEquals(1, next.clicks);
    }

    @Test
    void clickSoundsPlayOnlyWhenEnabled() {
        Player player = server.addPlayer("Steve");
        Contents contents = new Contents();
        contents.enableClickSounds = true;
        SimpleMenu.create(contents, player, 3, "Menu").open();
        click(player, 0, ClickType.LEFT);
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BELL), player.getSounds());
    }

    @Test
    void backItemGoesBackOnLeftClickWithSoundUnlessDisabled() {
        Player player = server.addPlayer("Steve");
        Contents contents = new Contents() {
            @Override protected void init() { renderBackItem(4, () -> backs++); }
        };
        Menu menu = SimpleMenu.create(contents, player, 3, "Menu");
        menu.open();
        assertEquals(Material.ARROW, menu.getInventory().getItem(4).getType());
        assertEquals("§eНазад", meta(menu, 4).getDisplayName());
        assertEquals(List.of("§7Нажмите, чтобы вернуться"), meta(menu, 4).getLore());

        // Only a left click runs the back action.
        click(player, 4, ClickType.RIGHT);
        assertEquals(0, contents.backs);
        click(player, 4, ClickType.LEFT);
        assertEquals(1, contents.backs);
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BELL), player.getSounds());

        // disableBackSounds silences the back item without stopping its action.
        contents.disableBackSounds = true;
        click(player, 4, ClickType.LEFT);
        assertEquals(2, contents.backs);
        assertEquals(1, player.getSounds().size());
    }

    @Test
    void paginatedMenuFillsTheRectangleRowByRowAndTurnsPages() {
        Player player = server.addPlayer("Steve");
        Pages pages = new Pages();
        for (int i = 0; i < 25; i++) pages.items.add(i);
        Menu menu = SimpleMenu.create(pages, player, 6, "Pages");
        menu.open();

        // Item i lands at column 1 + i % 7 and row 1 + i / 7; for example, item 8 goes to column
        // 2, row 2.
        for (int i = 0; i < 21; i++) {
            assertEquals("item " + i, meta(menu, MenuHelper.slot(1 + i % 7, 1 + i / 7)).getDisplayName());
        }
        // The first page has no previous button, and the next button's lore names the page it
        // leads to.
        assertNull(meta(menu, 45));
        assertEquals("§eСледующая страница", meta(menu, 53).getDisplayName());
        assertEquals(List.of("§7Страница 2"), meta(menu, 53).getLore());

        click(player, 53, ClickType.LEFT);
        for (int i = 0; i < 21; i++) {
            ItemMeta meta = meta(menu, MenuHelper.slot(1 + i % 7, 1 + i / 7));
            // 25 items at 21 per page leave 4 items on page 2, in the first four slots of row 1,
            // and the rest of the rectangle is emptied.
            if (i < 4) assertEquals("item " + (21 + i), meta.getDisplayName());
            else assertNull(meta);
        }
        assertEquals("§eПредыдущая страница", meta(menu, 45).getDisplayName());
        assertEquals(List.of("§7Страница 1"), meta(menu, 45).getLore());
        assertNull(meta(menu, 53));

        pages.items.clear();
        menu.update();
        // After update with an empty list, the rectangle is cleared and neither button is drawn,
        // so all 54 slots are empty.
        for (int slot = 0; slot < 54; slot++) assertNull(meta(menu, slot));
    }
}
