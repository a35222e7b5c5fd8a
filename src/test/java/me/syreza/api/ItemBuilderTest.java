/*
 * Runs ItemBuilder.createItem on a booted server and reads the results back from the item meta.
 * Each case passes valid and invalid strings in the list arguments and checks that only the valid
 * entries take effect. It also checks that null tag arguments become fixed strings and that the
 * texture ends up in a player head's profile.
 */
package me.syreza.api;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.properties.Property;

import java.util.List;
import java.util.Map;
import java.util.Set;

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
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemBuilderTest {
    private static JavaMain plugin;

    @BeforeAll
    static void boot() throws Exception {
        TestServer.boot();
        plugin = JavaMain.getInstance();
    }

    private static String tag(ItemMeta meta, String key) {
        // Reads a string tag under this plug-in's namespace, using the key names that createItem
        // must use; an absent tag gives null.
        return meta.getPersistentDataContainer().get(new NamespacedKey(plugin, key), PersistentDataType.STRING);
    }

    @Test
    void itemGetsNameLoreTagsEnchantsFlagsAndMainHandAttributes() {
        // The arguments here, in order, are: name, lore, material, amount, type tag, id tag,
        // potion effects, enchantments, flags, colour, attributes and texture.
        ItemStack item = ItemBuilder.createItem(plugin, "Sword", List.of("sharp"), Material.DIAMOND_SWORD, 2, "weapon", "sword-1",
                List.of("SPEED:30:2"), List.of("durability:10", "UNKNOWN:1", "DAMAGE_ALL", "DAMAGE_ALL:1:2"),
                List.of("HIDE_ENCHANTS"), "#FF0000", List.of("generic_attack_damage:4.5"), "texture");

        ItemMeta meta = item.getItemMeta();
        assertEquals(2, item.getAmount());
        assertEquals("Sword", meta.getDisplayName());
        assertEquals(List.of("sharp"), meta.getLore());
        assertEquals("weapon", tag(meta, "itemType"));
        assertEquals("sword-1", tag(meta, "itemID"));
        // Only durability:10 is applied, even though it is written in lower case. UNKNOWN is
        // dropped, and so are the bare DAMAGE_ALL and the three-part DAMAGE_ALL:1:2.
        assertEquals(Map.of(Enchantment.DURABILITY, 10), meta.getEnchants());
        assertEquals(Set.of(ItemFlag.HIDE_ENCHANTS), meta.getItemFlags());
        // The attribute entry names no slot, yet the modifier is bound to the main hand and adds
        // its amount as a flat number.
        AttributeModifier modifier = meta.getAttributeModifiers().get(Attribute.GENERIC_ATTACK_DAMAGE).get(0);
        assertEquals(4.5, modifier.amount());
        assertEquals(AttributeModifier.Operation.ADD_NUMBER, modifier.operation());
        assertEquals(EquipmentSlot.HAND, modifier.slot());
        assertFalse(meta instanceof PotionMeta);
    }

    @Test
    void potionGetsEffectsAndColourAndNullTagsGetDefaults() {
        ItemStack potion = ItemBuilder.createItem(plugin, null, null, Material.POTION, 1, null, null,
                List.of("speed:30:2", "NOPE:1:1", "REGENERATION:5"), null, null, "#FF0000", null, null);

        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        // speed:30:2 becomes SPEED for 600 ticks at amplifier 1 (30 × 20 and 2 − 1). NOPE and the
        // two-part REGENERATION:5 add nothing.
        assertEquals(List.of(new PotionEffect(PotionEffectType.SPEED, 600, 1)), meta.getCustomEffects());
        assertEquals(Color.fromRGB(0xFF0000), meta.getColor());
        // Null type and id arguments are still stored, as DEFAULT and NULL.
        assertEquals("DEFAULT", tag(meta, "itemType"));
        assertEquals("NULL", tag(meta, "itemID"));
    }

    @Test
    void playerHeadGetsTheTextureThroughItsProfile() {
        ItemStack head = ItemBuilder.createItem(plugin, null, null, Material.PLAYER_HEAD, 1, null, null,
                null, null, null, null, null, "base64-texture");

        SkullMeta meta = (SkullMeta) head.getItemMeta();
        assertEquals(new Property("textures", "base64-texture"), meta.getProfile().getProperties().get("textures"));
    }
}
