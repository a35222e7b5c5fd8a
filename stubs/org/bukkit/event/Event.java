// Stand-in for Bukkit's Event, with the cancelled state of its cancellable events.
package org.bukkit.event;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Event {
    private boolean cancelled;
}
