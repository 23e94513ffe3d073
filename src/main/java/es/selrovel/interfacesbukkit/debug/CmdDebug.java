/*
 * Operator-only command that adds a named online player to, or removes them from, the debug
 * overlay list kept by DebugInfo, with tab completion for the two subcommands.
 */
package es.selrovel.interfacesbukkit.debug;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CmdDebug implements TabCompleter, CommandExecutor {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Only the first argument is completed; returning null for later ones lets Bukkit fall
        // back to its default completion of online player names.
        if (args.length == 1) {
            return Arrays.asList("agregar", "borrar");
        }
        return null;
    }

    /**
     * Every path returns true, so Bukkit never prints the registered usage text; errors are
     * reported with these custom messages instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Operator status is checked first, so a non-operator gets the refusal even with bad
        // arguments.
        if (!sender.isOp()) {
            sender.sendMessage("§6[§aInterfaces-Plugin§6] §cLo siento no tienes permisos para ejecutar este comando.");
            return true;
        }

        if (args.length < 2) {
            sender.sendMessage("§6[§aInterfaces-Plugin§6]§c Uso del comando: /debug agregar/borrar jugador");
            return true;
        }

        String subComando = args[0];
        String jugador = args[1];
        // An unknown or offline name ends the command with the same message for both subcommands.
        Player player = Bukkit.getPlayer(jugador);

        if (player == null || !player.isOnline()) {
            sender.sendMessage("§6[§aInterfaces-Plugin§6]§c No se puede agregar a este jugador ya que esta desconectado.");
            return true;
        }

        UUID uuid = player.getUniqueId();

        String texto;
        // Matching is exact and case-sensitive, so "Agregar" falls through to the usage message.
        if (subComando.equals("agregar"))
        {
            DebugInfo.agregar(uuid);
            texto = "agrego al";
        }
        else if (subComando.equals("borrar"))
        {

            DebugInfo.borrar(uuid);
            texto = "borro del";
        }
        else {
            sender.sendMessage("§6[§aInterfaces-Plugin§6]§c Uso del comando: /debug agregar/borrar jugador");
            return true;
        }

        sender.sendMessage(String.format("§6[§aInterfaces-Plugin§6]§a Se le %s modo debug de forma exitosa", texto));
        return true;
    }

}
