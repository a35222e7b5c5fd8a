// Stand-in for Bukkit's PersistentDataType: the kind of value a tag holds.
package org.bukkit.persistence;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public final class PersistentDataType<Z> {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

    private final Class<Z> complexType;
}
