/*
 * Builds an ItemStack of one material with a display name and lore by chaining setters on a single
 * ItemMeta that is fetched at construction. The setters only change that meta, and build writes it
 * onto the item. Every build returns the same ItemStack instance, so a second build rewrites the
 * stack that the first build returned.
 */
package me.syreza.api.utils;

import java.util.Arrays;

import me.syreza.api.utils.builder.Builder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

/**
 * Билдер предмета с названием и описанием
 */
public class ItemNewBuilder implements Builder<ItemStack> {
    private final ItemStack item;
    private final ItemMeta meta;

    private ItemNewBuilder(Material material) {
        this.item = new ItemStack(material);
        this.meta = item.getItemMeta();
    }

    public static @NotNull ItemNewBuilder builder(@NotNull Material material) {
        return new ItemNewBuilder(material);
    }

    public @NotNull ItemNewBuilder setName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    public @NotNull ItemNewBuilder setLore(String... lore) {
        // Arrays.asList wraps the varargs array as a fixed-size list, and passing a null array
        // throws a NullPointerException here.
        meta.setLore(Arrays.asList(lore));
        return this;
    }

    /**
     * The name and lore reach the item only here, since getItemMeta gives a copy.
     */
    @Override
    public ItemStack build() {
        item.setItemMeta(meta);
        return item;
    }
}
