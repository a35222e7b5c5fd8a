// Stand-in for Bukkit's RegisteredServiceProvider: the object registered for a service.
package org.bukkit.plugin;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class RegisteredServiceProvider<T> {
    private final T provider;
}
