// Stand-in for the Bukkit server API (not the real one), for interfaces-bukkit and its example.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
