// Stand-in for the Bukkit server API (not the real one): only what interfaces-bukkit and its example call.
package org.bukkit.command;

public interface CommandSender {

    boolean isOp();

    void sendMessage(String message);
}
