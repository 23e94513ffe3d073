/*
 * Decoded client request that RequestDispatcher runs with the player who sent it.
 */
package es.selrovel.interfacesbukkit.paquetes.cliente;

import org.bukkit.entity.Player;

public interface IRequest {
    public void handleRequest(Player player);
}
