// Stand-in for the Bukkit server API (not the real one), for interfaces-bukkit and its example.
package org.bukkit.command;

public interface CommandSender {

    boolean isOp();

    void sendMessage(String message);
}
