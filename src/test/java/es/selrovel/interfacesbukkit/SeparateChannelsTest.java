/*
 * With separate channels, requests are read only from "pyronix:interfacessend", while the
 * handshake still leaves on CHANNEL. Of the two identical messages, only the second reaches the
 * handler.
 */
package es.selrovel.interfacesbukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.selrovel.interfacesbukkit.paquetes.cliente.RequestDispatcher;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own, since initialize takes effect once.
 */
class SeparateChannelsTest extends ServidorDePrueba {

    @Test
    void requestsArriveOnTheSendChannelAndPacketsLeaveOnTheMainOne() {
        iniciar(true);
        Player player = conectar("Canales", false);
        RequestDispatcher.registerRequest(1, buff -> jugador -> jugador.sendMessage("recibido"));
        // Ignored, because in this mode CHANNEL carries no requests.
        enviar(InterfacesPlugin.CHANNEL, player, (byte) 0, 1);
        enviar("pyronix:interfacessend", player, (byte) 0, 1);

        assertEquals(List.of("recibido"), player.getChat());
        assertEquals(InterfacesPlugin.CHANNEL, player.getPluginMessages().get(0).channel());
    }
}
