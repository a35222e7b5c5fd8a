// Stand-in for Bukkit's SkullMeta: a player head and the game profile that gives its texture.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

import lombok.Getter;

@Getter
public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    /**
     * Not part of the public API, as on a real server: callers reach it by reflection.
     */
    private void setProfile(GameProfile profile) {
        this.profile = profile;
    }
}
