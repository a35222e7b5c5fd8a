// Stand-in for Bukkit's PersistentDataContainer: the tags kept on an item, by key.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values;

    public PersistentDataContainer() {
        values = new HashMap<>();
    }

    public PersistentDataContainer(PersistentDataContainer other) {
        values = new HashMap<>(other.values);
    }

    /**
     * The type is ignored and the value is stored as given, unlike Bukkit, which converts it
     * through the type.
     */
    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key, value);
    }

    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        return type.getComplexType().cast(values.get(key));
    }
}
