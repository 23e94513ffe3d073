// Stand-in for the Bukkit server API (not the real one): only what interfaces-bukkit and its example call.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

public interface PluginMessageListener {

    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
