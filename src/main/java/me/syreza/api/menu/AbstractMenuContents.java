/*
 * Base for menu contents that are bound to one Menu and its viewer, with shared helpers.
 * init(Menu) stores the menu and player and then calls the no-argument init() hook, so subclasses
 * can use inventory and player from that hook onward but not in their constructors. click plays a
 * success sound for every slot click when enableClickSounds is set. renderBackItem places a back
 * arrow.
 */
package me.syreza.api.menu;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import me.syreza.api.menu.slot.Slot;
import me.syreza.api.utils.ItemNewBuilder;
import me.syreza.api.utils.MessageUtils;
import me.syreza.api.utils.SoundUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@NoArgsConstructor(access = AccessLevel.PROTECTED)
public abstract class AbstractMenuContents implements MenuContents {
    protected Menu inventory;
    protected Player player;
    protected boolean enableClickSounds;
    protected boolean disableBackSounds;

    @Override
    public void click(@NotNull Slot slot) {
        if (enableClickSounds) {
            SoundUtils.playSuccessfulSound(player);
        }
    }

    protected static int slot(int x, int y) {
        return MenuHelper.slot(x, y);
    }

    protected final void renderBackItem(int slot, Runnable backAction) {
        inventory.set(slot, Slot.builder()
                .item(ItemNewBuilder.builder(Material.ARROW)
                        .setName(MessageUtils.getMessage("messages.yml", "MENU_BACK_ITEM_NAME"))
                        .setLore(MessageUtils.getMessage("messages.yml", "MENU_BACK_ITEM_LORE"))
                        .build())
                .onClick(type -> {
                    // Only left clicks run the action. The back sound follows the action unless
                    // disableBackSounds is set, and it comes on top of the sound from click(),
                    // which SimpleMenu calls before the slot's handler.
                    if (type.isLeftClick()) {
                        backAction.run();
                        if (!disableBackSounds) {
                            SoundUtils.playSuccessfulSound(player);
                        }
                    }
                })
                .build());
    }

    @Override
    public final void init(@NotNull Menu inventory) {
        this.inventory = inventory;
        this.player = inventory.getPlayer();

        init();
    }

    protected void init() {}
    @Override public void close() {}

    @Override public void render() {}
}
