// Stand-in for Bukkit's ItemMeta: display name, lore, enchants, flags, attribute modifiers and tags of an item.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * The getters return the live maps, sets and lists, whereas Bukkit returns copies.
 */
@Getter
public class ItemMeta implements Cloneable {
    @Setter
    private String displayName;
    @Setter
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private Set<ItemFlag> itemFlags = new HashSet<>();
    private Map<Attribute, List<AttributeModifier>> attributeModifiers = new HashMap<>();
    private PersistentDataContainer persistentDataContainer = new PersistentDataContainer();

    /**
     * Without ignoreLevelRestriction a level outside 1 to the enchantment's maximum is refused.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Any level inside the range is accepted and true is returned even if that level was
        // already set, unlike Bukkit, which returns false when nothing changes.
        if (!ignoreLevelRestriction && (level < 1 || level > enchantment.getMaxLevel())) return false;
        enchants.put(enchantment, level);
        return true;
    }

    public void addItemFlags(ItemFlag... flags) {
        itemFlags.addAll(Arrays.asList(flags));
    }

    public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        return attributeModifiers.computeIfAbsent(attribute, key -> new ArrayList<>()).add(modifier);
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new HashMap<>(enchants);
            copy.itemFlags = new HashSet<>(itemFlags);
            copy.attributeModifiers = new HashMap<>();
            attributeModifiers.forEach((attribute, modifiers) -> copy.attributeModifiers.put(attribute, new ArrayList<>(modifiers)));
            copy.persistentDataContainer = new PersistentDataContainer(persistentDataContainer);
            return copy;
        } catch (CloneNotSupportedException exception) {
            throw new AssertionError(exception);
        }
    }
}
