/*
 * Menu contents that spread a list over slot areas one page at a time. Subclasses add areas with
 * addRect, supply the list through getItems and draw each entry with renderItem. render recomputes
 * the page count from the current list and the total area size, clamps the page, and fills the
 * area slots starting at page * pageSize, rendering leftover slots empty. toPage moves the page
 * and renders again, and renderButtons places or clears the arrows that call it.
 */
package me.syreza.api.menu;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import me.syreza.api.menu.area.Area;
import me.syreza.api.menu.area.Rectangle;
import me.syreza.api.menu.slot.Slot;
import me.syreza.api.utils.ItemNewBuilder;
import me.syreza.api.utils.MessageUtils;

import org.bukkit.Material;

@NoArgsConstructor(access = AccessLevel.PROTECTED)
public abstract class PaginatedMenuContents<T> extends AbstractMenuContents {
    private Area area;
    private int pages;
    private int page;

    protected int renderVersion;

    protected final void addRect(int x, int y, int w, int h) {
        addArea(Rectangle.create(x, y, w, h));
    }

    /**
     * Areas are chained through setPrev, with the newest one kept in the field; render only calls
     * the countAll and forEachAll methods of that newest area.
     */
    private void addArea(Area area) {
        if (this.area != null) {
            area.setPrev(this.area);
        }
        this.area = area;
    }

    protected abstract List<T> getItems();

    protected abstract void renderItem(int slot, T item);

    protected void renderEmptyItem(int slot) {
        inventory.clear(slot);
    }

    @Override
    public void render() {
        if (area == null) return;
        // renderVersion counts each render that gets past the area check; nothing here reads it.
        renderVersion++;

        List<T> items = getItems();
        int itemCount = items.size();
        // Empty list: every area slot is rendered empty and pages and page are 0, so
        // renderButtons shows neither arrow.
        if (itemCount == 0) {
            pages = 0;
            page = 0;
            area.forEachAll(0, this::renderEmptyItem);
            return;
        }

        int pageSize = area.countAll();
        // This is ceiling division: 20 items with a page size of 9 give (20 + 8) / 9 = 3 pages.
        pages = (itemCount + pageSize - 1) / pageSize;

        // Clamping keeps page valid after the list shrinks or toPage overshoots: with 3 pages,
        // page 5 becomes 2 and page -1 becomes 0.
        if (page >= pages) page = pages - 1;
        if (page < 0) page = 0;

        // The remainder of the whole count, so 20 items with a page size of 9 give 2, and a
        // multiple of pageSize gives 0.
        int itemsAtPage = itemCount % pageSize;

        // Page 2 with a page size of 9 starts at index 18.
        Iterator<T> itemIterator = startingAt(items, page * pageSize);

        // Every slot handed over after the iterator runs out gets renderEmptyItem, so a page with
        // 2 items leaves the rest of its slots empty.
        area.forEachAll(itemsAtPage, slot -> {
            if (itemIterator.hasNext()) {
                renderItem(slot, itemIterator.next());
            } else {
                renderEmptyItem(slot);
            }
        });
    }

    /**
     * For RandomAccess lists, subList jumps straight to position; other lists are walked item by
     * item. A position at or past the end gives an empty iterator.
     */
    private static <T> Iterator<T> startingAt(List<T> list, int position) {
        if (position >= list.size()) return Collections.emptyIterator();

        if (list instanceof RandomAccess) {
            return list.subList(position, list.size()).iterator();
        }

        Iterator<T> itr = list.iterator();
        for (int i = 0; i < position && itr.hasNext(); i++) {
            itr.next();
        }
        return itr;
    }

    /**
     * There is no bounds check here because render clamps page, so toPage(1) on the last page just
     * renders that page again.
     */
    protected void toPage(int delta) {
        page += delta;
        render();
    }

    /**
     * The lore's page value is the 1-based number of the previous page: from zero-based page 2,
     * shown as 3, it is 2.
     */
    protected Slot getPrevPageIcon() {
        return Slot.builder()
                .item(ItemNewBuilder.builder(Material.SPECTRAL_ARROW)
                        .setName(MessageUtils.getMessage("messages.yml", "MENU_PREV_PAGE_ARROW"))
                        .setLore(MessageUtils.getMessage("messages.yml", "MENU_PREV_PAGE_ARROW_LORE", "page", page))
                        .build())
                .onClick(action -> toPage(-1))
                .build();
    }

    /**
     * page + 2 is the 1-based number of the next page, so from zero-based page 0 it shows 2.
     */
    protected Slot getNextPageIcon() {
        return Slot.builder()
                .item(ItemNewBuilder.builder(Material.SPECTRAL_ARROW)
                        .setName(MessageUtils.getMessage("messages.yml", "MENU_NEXT_PAGE_ARROW"))
                        .setLore(MessageUtils.getMessage("messages.yml", "MENU_NEXT_PAGE_ARROW_LORE", "page", page + 2))
                        .build())
                .onClick(action -> toPage(1))
                .build();
    }

    /**
     * It uses page and pages from the last render, so call it after render. The previous arrow
     * appears only past the first page, and the next arrow only before the last page.
     */
    protected final void renderButtons(int prevSlot, int nextSlot) {
        if (page > 0) {
            inventory.set(prevSlot, getPrevPageIcon());
        } else {
            inventory.clear(prevSlot);
        }

        if (page < pages - 1) {
            inventory.set(nextSlot, getNextPageIcon());
        } else {
            inventory.clear(nextSlot);
        }
    }


}
