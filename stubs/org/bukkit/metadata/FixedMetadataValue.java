// Stand-in for Bukkit's FixedMetadataValue: a value that a plug-in keeps on an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public record FixedMetadataValue(Plugin owningPlugin, Object value) {
}
