/*
 * Keeps the UUIDs of players who receive debug overlay packets and broadcasts titled values to
 * them. Adding or removing a player first sends that player a reset packet built with null title
 * and value.
 */
package es.selrovel.interfacesbukkit.debug;

import es.selrovel.interfacesbukkit.paquetes.ClientNetwork;
import es.selrovel.interfacesbukkit.paquetes.server.DebugOverlayPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

public class DebugInfo {


    /**
     * A list, not a set, so the contains check in agregar is what keeps each UUID listed at most
     * once.
     */
    public static final List<UUID> infoPlayers = new ArrayList<>();

    public static void agregar(UUID uuid){
        if (infoPlayers.contains(uuid))
            return; //Redundancia

        reset(uuid);

        infoPlayers.add(uuid);
    }

    public static void reset(){
        for (UUID uuid : infoPlayers) {
            reset(uuid);
        }
    }

    public static void reset(UUID uuid){
        // Sent whether or not the UUID is listed; an offline player is dropped inside
        // ClientNetwork.
        DebugOverlayPacket packet = new DebugOverlayPacket(null, null);
        ClientNetwork.send(uuid, DebugOverlayPacket.CODEC, packet);
    }

    public static void borrar(UUID uuid){
        if (!infoPlayers.contains(uuid))
            return;

        reset(uuid);

        infoPlayers.remove(uuid);
    }

    public static <T> void mostrar(String titulo,Supplier<T> valor){

        // The supplier is evaluated only when someone is listening, so costly values cost nothing
        // otherwise.
        if ( infoPlayers.isEmpty())
            return;

        // The packet is built and encoded once, then sent to every UUID in the copy.
        List<UUID> uuids = new ArrayList<>(infoPlayers); // Copia de la lista
        DebugOverlayPacket packet = new DebugOverlayPacket(
                titulo,
                valor.get().toString()
        );

        ClientNetwork.sendUUIDs(uuids, DebugOverlayPacket.CODEC, packet);
    }

}
