// Stand-in for the Bukkit server API (not the real one): only what interfaces-bukkit and its example call.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    Server getServer();
}
