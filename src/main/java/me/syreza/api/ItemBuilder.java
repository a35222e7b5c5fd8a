/*
 * Builds an ItemStack from config-style values. The material and amount create the stack, then a
 * single ItemMeta passes through a chain of setters and is written back once at the end. List
 * entries are colon-separated strings parsed by each setter. Entries with the wrong number of
 * parts are skipped silently, while bad numbers, unknown flag names or unknown attribute names
 * throw. A type and an ID are always stored as strings in the item's persistent data under
 * plugin-namespaced keys.
 */
package me.syreza.api;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ItemBuilder {

    public static ItemStack createItem(
            JavaPlugin plugin,
            String displayName,
            List<String> lore,
            Material material,
            int amount,
            String type,
            String itemID,
            List<String> effects,
            List<String> enchants,
            List<String> flags,
            String potionColor,
            List<String> attributes,
            String texture
    ) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta = setDisplayName(meta, displayName);
        meta = setLore(meta, lore);
        meta = setType(plugin, meta, type);
        meta = setID(plugin, meta, itemID);
        meta = setEnchants(meta, enchants);
        meta = setFlags(meta, flags);
        meta = setAttributes(meta, attributes);
        // Effects and colour apply only to potion items; both setters also repeat this check
        // themselves.
        if (meta instanceof PotionMeta) {
            meta = setPotionEffects(meta, effects);
            meta = setColor(meta, potionColor);
        }
        // Only PLAYER_HEAD gets a texture, because setHeadTexture casts to SkullMeta and would
        // fail on other metas.
        if (material == Material.PLAYER_HEAD) meta = setHeadTexture(meta, texture);
        // The meta from getItemMeta is a copy, so none of the changes above reach the item without
        // this call.
        item.setItemMeta(meta);
        return item;
    }

    private static ItemMeta setDisplayName(ItemMeta meta, String displayName) {
        if (displayName != null) meta.setDisplayName(displayName);
        return meta;
    }

    private static ItemMeta setLore(ItemMeta meta, List<String> lore) {
        if (lore != null) meta.setLore(lore);
        return meta;
    }

    private static ItemMeta setType(JavaPlugin plugin, ItemMeta meta, String type) {
        // A missing type is stored as DEFAULT, so every built item carries an itemType entry.
        if (type == null) type = "DEFAULT";
        PersistentDataContainer container = meta.getPersistentDataContainer();
        NamespacedKey key = new NamespacedKey(plugin, "itemType");
        container.set(key, PersistentDataType.STRING, type);
        return meta;
    }

    private static ItemMeta setID(JavaPlugin plugin, ItemMeta meta, String itemID) {
        // A missing ID is stored as the string NULL rather than being left absent.
        if(itemID == null) itemID = "NULL";
        PersistentDataContainer container = meta.getPersistentDataContainer();
        NamespacedKey key = new NamespacedKey(plugin, "itemID");
        container.set(key, PersistentDataType.STRING, itemID);
        return meta;
    }

    private static ItemMeta setEnchants(ItemMeta meta, List<String> enchants) {
        if (enchants == null) return meta;
        for (String enchantString : enchants) {
            // Expected form is NAME:LEVEL. For example, sharpness:5 is upper-cased to SHARPNESS
            // and applied at level 5.
            String[] parts = enchantString.split(":");
            if (parts.length == 2) {
                String enchantName = parts[0].toUpperCase();
                Enchantment enchantment = Enchantment.getByName(enchantName);
                if (enchantment == null) {
                    // Unknown enchantment names are printed to stderr and skipped, whereas a
                    // non-numeric level throws NumberFormatException.
                    System.err.println("Ошибка в зачаровании: " + enchantName);
                    continue;
                }
                int level = Integer.parseInt(parts[1]);
                // Passing true ignores the enchantment's normal level limit, so levels above the
                // usual maximum are kept.
                meta.addEnchant(enchantment, level, true);
            }
        }
        return meta;
    }

    private static ItemMeta setPotionEffects(ItemMeta meta, List<String> effects) {
        if (!(meta instanceof PotionMeta)) return meta;
        PotionMeta potionMeta = (PotionMeta) meta;
        if (effects == null) return potionMeta;
        for (String effectString : effects) {
            // Expected form is NAME:SECONDS:LEVEL. Unlike enchantments, the name is looked up
            // without upper-casing.
            String[] parts = effectString.split(":");
            if (parts.length == 3) {
                PotionEffectType effectType = PotionEffectType.getByName(parts[0]);
                if (effectType == null) {
                    System.err.println("Ошибка в эффекте: " + parts[0]);
                    continue;
                }
                int durationInSeconds = Integer.parseInt(parts[1]);
                // Config levels start at 1 and amplifiers start at 0, so level 2 becomes amplifier
                // 1.
                int amplifier = Integer.parseInt(parts[2]) - 1;
                // At 20 ticks per second, 30 seconds gives 600 ticks.
                int durationInTicks = durationInSeconds * 20;
                PotionEffect effect = new PotionEffect(effectType, durationInTicks, amplifier);
                // Passing true replaces any existing custom effect of the same type.
                potionMeta.addCustomEffect(effect, true);
            }
        }
        return potionMeta;
    }

    private static ItemMeta setFlags(ItemMeta meta, List<String> flags) {
        if (flags == null) return meta;
        for (String flag : flags) {
            // valueOf needs the exact enum name, such as HIDE_ENCHANTS; any other name throws
            // IllegalArgumentException and aborts the whole build.
            ItemFlag itemFlag = ItemFlag.valueOf(flag);
            meta.addItemFlags(itemFlag);
        }
        return meta;
    }

    private static ItemMeta setColor(ItemMeta meta, String hexColor) {
        if (hexColor == null || !(meta instanceof PotionMeta)) return meta;
        PotionMeta potionMeta = (PotionMeta) meta;

        // The first character, expected to be '#', is dropped, so "#FF0000" parses to 0xFF0000,
        // which is red.
        int rgb = Integer.parseInt(hexColor.substring(1), 16);
        Color color = Color.fromRGB(rgb);

        potionMeta.setColor(color);

        return potionMeta;
    }

    private static ItemMeta setAttributes(ItemMeta meta, List<String> attributes) {
        if (attributes == null) return meta;
        for (String attributeString : attributes) {
            String[] parts = attributeString.split(":");
            if (parts.length == 2) {
                // Expected form is NAME:AMOUNT. The name is upper-cased and must match an
                // Attribute constant exactly, or valueOf throws.
                Attribute attribute = Attribute.valueOf(parts[0].toUpperCase());
                double amount = Double.parseDouble(parts[1]);
                // Each modifier gets a fresh random UUID and adds its amount to the attribute. It
                // applies only while the item is in the main hand.
                AttributeModifier attributeModifier = new AttributeModifier(
                        UUID.randomUUID(),
                        attribute.name(),
                        amount,
                        AttributeModifier.Operation.ADD_NUMBER,
                        EquipmentSlot.HAND
                );
                meta.addAttributeModifier(attribute, attributeModifier);
            }
        }
        return meta;
    }


    private static ItemMeta setHeadTexture(ItemMeta meta, String texture) {
        if (texture == null) return meta;
        SkullMeta skullMeta = (SkullMeta) meta;
        // A new profile with a random UUID carries the texture string unchanged as its textures
        // property.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "DvorItems");
        profile.getProperties().put("textures", new Property("textures", texture));
        try {
            // setProfile is looked up by reflection on the runtime SkullMeta class. If it is
            // missing or fails, the exception is ignored and the head keeps its default skin.
            Method profileMethod = skullMeta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
            profileMethod.setAccessible(true);
            profileMethod.invoke(skullMeta, profile);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return skullMeta;
    }

}
