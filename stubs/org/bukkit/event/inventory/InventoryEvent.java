// Stand-in for Bukkit's InventoryEvent: an event about what a player looks at.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

@Getter
@RequiredArgsConstructor
public abstract class InventoryEvent extends Event {
    private final InventoryView view;
}
