/*
 * Sets up the plugin-message bridge once per server: initialize stores the host plugin and
 * singleton, registers the join listener, opens the outgoing channel and an incoming one whose
 * handler skips a leading byte and passes the rest to RequestDispatcher with the sender. Each
 * joining player receives the prebuilt handshake holding the global and plugin protocol versions.
 * initialize must run before any ClientNetwork send, which reads the stored plugin.
 */
package es.selrovel.interfacesbukkit;

import es.selrovel.interfacesbukkit.paquetes.ClientNetwork;
import es.selrovel.interfacesbukkit.paquetes.cliente.RequestDispatcher;
import es.selrovel.interfacesbukkit.paquetes.server.HandShakePacket;
import es.selrovel.util.Logger;
import es.selrovel.util.serializable.PyronixBuff;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;

public class InterfacesPlugin implements Listener {

    public static InterfacesPlugin INSTANCE;

    public static final String CHANNEL = "pyronix:interfaces";
    private static final int GLOBAL_PROTOCOL_VERSION = 4;
    private static HandShakePacket paqueteHandShake;
    public static Plugin plugin;


    /**
     * Only the first call has effect; later calls return at once, ignoring their arguments.
     */
    public static void initialize(Plugin plugin, int protocol_version_plugin, boolean canalesSeparados, boolean debug) {
        if (INSTANCE != null)
            return;

        InterfacesPlugin.plugin = plugin;
        // The constructor sets INSTANCE, which the next line registers as listener.
        new InterfacesPlugin(plugin, protocol_version_plugin, canalesSeparados);

        Bukkit.getPluginManager().registerEvents(INSTANCE, plugin);

        Messenger messenger = plugin.getServer().getMessenger();
        messenger.registerOutgoingPluginChannel(plugin, CHANNEL);

        // When true, client messages arrive on a second channel while outgoing packets keep using
        // CHANNEL.
        String canalIncoming = canalesSeparados ? "pyronix:interfacessend" : CHANNEL;
        messenger.registerIncomingPluginChannel(plugin, canalIncoming, (channel, player, message) -> {
            // An empty message has no leading byte to skip and nothing to dispatch.
            if (message.length == 0)
                return;

            if (debug)
                Logger.info(String.format("Paquete Recibido: Jugador: %s, Paquete: %s", player.getName(), Arrays.toString(message)));

            PyronixBuff buffer = PyronixBuff.wrap(message);
            buffer.readByte(); // El ID al ser custom sirve internamente
            RequestDispatcher.handle(buffer, player);
        });
    }

    public static void initialize(Plugin plugin, int protocol_version_plugin, boolean canalesSeparados) {
        initialize(plugin, protocol_version_plugin, canalesSeparados, false);
    }

    private InterfacesPlugin(Plugin plugin, int protocol_version_plugin, boolean canalesSeparados) {
        INSTANCE = this;
        paqueteHandShake = new HandShakePacket(GLOBAL_PROTOCOL_VERSION, protocol_version_plugin);
    }

    /**
     * LOWEST runs before other join handlers, so the handshake is sent ahead of their work.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoinEvent(PlayerJoinEvent event){
        ClientNetwork.send(event.getPlayer(), HandShakePacket.CODEC, paqueteHandShake);
    }
}
