// Stand-in for Bukkit's InventoryView: what a player looks at, the open inventory on top.
package org.bukkit.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class InventoryView {
    private final Inventory topInventory;
}
