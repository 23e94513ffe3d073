/*
 * Encodes outgoing packets into plugin-message bytes and sends them on InterfacesPlugin.CHANNEL to
 * players given as Player, UUID or IPlayable. Each form resolves to a Player and ends in
 * send(Player, byte[]), which drops null data, null players and offline players. Multi-target
 * methods encode once and reuse the same bytes for each recipient. InterfacesPlugin.initialize
 * must have run so the sending plugin is set.
 */
package es.selrovel.interfacesbukkit.paquetes;

import es.selrovel.interfacesbukkit.InterfacesPlugin;
import es.selrovel.util.serializable.ISendeable;
import es.selrovel.util.serializable.PyronixBuff;
import es.selrovel.util.serializable.codecs.ICodec.IEncodable;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ClientNetwork {

    /**
     * Layout is one ID byte, then a show flag for an IOverlay, then the codec's encoding of data.
     * An overlay with show false ends right after the flag with no body; a null codec leaves only
     * the ID and the optional flag.
     */
    public static <T extends ISendeable> byte[] encodePayloadAndSimpleData(IEncodable<T> encodable, T data)
    {
        PyronixBuff buff = PyronixBuff.empty();

        buff.writeByte(data.getID());

        if (data instanceof IOverlay overlay){
            boolean show = overlay.show();
            buff.writeBoolean(show);
            if (!show)
                return buff.toByteArray();
        }

        if(encodable != null) {
            buff.writeObject(encodable, data);
        }

        return buff.toByteArray();
    }

    public static void send(Player player, byte[] datos)
    {
        if (datos == null || player == null || !player.isOnline())
            return;

       player.sendPluginMessage(InterfacesPlugin.plugin, InterfacesPlugin.CHANNEL, datos);
    }

    /**
     * Bukkit.getPlayer gives null for a player not online, which the Player overload then drops.
     */
    private static void send(UUID uuid ,byte[] datos)
    {
       send(Bukkit.getPlayer(uuid), datos);
    }

    private static void send(IPlayable iPlayable ,byte[] datos)
    {
        send(iPlayable.getMinecraftPlayer(), datos);
    }

    public static <T extends ISendeable> void send(Player player, IEncodable<T> encodable, T data)
    {
        // Encoding happens before the online check, so it runs even when nothing is sent.
        byte[] datos = encodePayloadAndSimpleData(encodable, data);
        send(player, datos);
    }

    public static <T extends ISendeable> void send(IPlayable iPlayable, IEncodable<T> encodable, T data)
    {
        send(iPlayable.getMinecraftPlayer(), encodable, data);
    }

    public static <T extends ISendeable> void send(UUID uuid, IEncodable<T> encodable, T data)
    {
        send(Bukkit.getPlayer(uuid), encodable, data);
    }

    public static <T extends ISendeable> void sendPlayers(Collection<Player> players, IEncodable<T> encodable, T data)
    {
        // getID, show and the codec run once here, not once per player.
        byte[] packetCache = encodePayloadAndSimpleData(encodable, data);
        for (Player player : players) {
            send(player, packetCache);
        }
    }

    public static <T extends ISendeable> void sendPlayersLike(Collection<? extends IPlayable> players, IEncodable<T> encodable, T data)
    {
        byte[] packetCache = encodePayloadAndSimpleData(encodable, data);
        for (IPlayable iPlayable : players) {
            send(iPlayable, packetCache);
        }
    }

    public static <T extends ISendeable> void sendUUIDs(Collection<UUID> players, IEncodable<T> encodable, T data)
    {
        byte[] packetCache = encodePayloadAndSimpleData(encodable, data);
        for (UUID uuid : players) {
            send(uuid, packetCache);
        }
    }

}
