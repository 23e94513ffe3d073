/*
 * Any object that yields a Player, letting ClientNetwork send to it.
 */
package es.selrovel.interfacesbukkit.paquetes;

import org.bukkit.entity.Player;

public interface IPlayable {
    Player getMinecraftPlayer();
}
