// Stand-in for Bukkit's PotionMeta: a potion's custom effects and colour.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;

@Getter
public class PotionMeta extends ItemMeta {
    private List<PotionEffect> customEffects = new ArrayList<>();
    @Setter
    private Color color;

    /**
     * Replaces an effect of the same type: the code always asks to overwrite.
     */
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        customEffects.removeIf(present -> present.type() == effect.type());
        return customEffects.add(effect);
    }

    @Override
    public PotionMeta clone() {
        PotionMeta copy = (PotionMeta) super.clone();
        copy.customEffects = new ArrayList<>(customEffects);
        return copy;
    }
}
