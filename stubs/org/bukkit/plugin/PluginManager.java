// Stand-in for Bukkit's PluginManager: registers @EventHandler methods and calls them in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Registration> registrations = new ArrayList<>();

    private record Registration(Plugin plugin, Listener listener, Method method, EventHandler handler) {
    }

    /**
     * Unlike Bukkit, which throws when the plug-in is not enabled, this stub registers listeners
     * for a disabled plug-in too.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared in the listener's own class are registered here, while Bukkit also
        // registers inherited public handlers.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            registrations.add(new Registration(plugin, listener, method, handler));
        }
        registrations.sort(Comparator.comparing(registration -> registration.handler().priority()));
    }

    public void unregisterEvents(Plugin plugin) {
        registrations.removeIf(registration -> registration.plugin() == plugin);
    }

    /**
     * Handlers of disabled plug-ins are skipped, and so are ignoreCancelled handlers once the event is cancelled.
     */
    public void callEvent(Event event) {
        for (Registration registration : List.copyOf(registrations)) {
            if (!registration.plugin().isEnabled() || !registration.method().getParameterTypes()[0].isInstance(event)) continue;
            if (registration.handler().ignoreCancelled() && event.isCancelled()) continue;
            try {
                registration.method().invoke(registration.listener(), event);
            } catch (IllegalAccessException | InvocationTargetException exception) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + registration.plugin().getName(), exception);
            }
        }
    }
}
