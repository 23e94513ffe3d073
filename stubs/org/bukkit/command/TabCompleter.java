// Stand-in for the Bukkit server API (not the real one), for interfaces-bukkit and its example.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
