// Plays a plugin that embeds interfaces-bukkit, and the server around it, on the stand-in Bukkit
// API from stubs/; then prints what each player received. Run after the build:
//   java -cp target/classes example/ExamplePlugin.java

import es.selrovel.interfacesbukkit.InterfacesPlugin;
import es.selrovel.interfacesbukkit.debug.CmdDebug;
import es.selrovel.interfacesbukkit.debug.DebugInfo;
import es.selrovel.interfacesbukkit.paquetes.ClientNetwork;
import es.selrovel.interfacesbukkit.paquetes.IPlayable;
import es.selrovel.interfacesbukkit.paquetes.cliente.IRequest;
import es.selrovel.interfacesbukkit.paquetes.cliente.RequestDispatcher;
import es.selrovel.interfacesbukkit.paquetes.server.CegeraOverlayPacket;
import es.selrovel.interfacesbukkit.paquetes.server.HideOverlaysPacket;
import es.selrovel.interfacesbukkit.paquetes.server.RollCameraPacket;
import es.selrovel.interfacesbukkit.paquetes.server.ZoomCameraPacket;
import es.selrovel.util.serializable.PyronixBuff;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Plays the plugin's part and the server's. main builds the stub server, enables the plugin, joins
 * two players, runs the debug command, sends several server packets and two client messages, then
 * prints what each player received.
 */
public class ExamplePlugin implements Plugin {

    /**
     * Registered in onEnable and written after the leading byte in main; the two must agree.
     */
    static final int SALUDO_ID = 5;

    /** A client request: [any byte][int 5][String texto]; the player is answered in chat. */
    record Saludo(String texto) implements IRequest {
        @Override
        public void handleRequest(Player player) {
            // Runs with the sending player; in the stub this only adds the line to that player's
            // chat list.
            player.sendMessage("Saludo recibido: " + texto);
        }
    }

    private final Server server;
    /**
     * Driven directly by main rather than through a server command map.
     */
    private final CmdDebug cmdDebug = new CmdDebug();

    ExamplePlugin(Server server) {
        this.server = server;
    }

    @Override
    public Server getServer() {
        return server;
    }

    void onEnable() {
        // 2 goes into the join handshake where the tests use 7. false keeps requests and packets
        // on one channel, and true logs each received message, as in the tests.
        InterfacesPlugin.initialize(this, 2, false, true);
        // The factory reads only the text, because the leading byte and the ID come before it.
        RequestDispatcher.registerRequest(SALUDO_ID, buff -> new Saludo(buff.readString()));
    }

    public static void main(String[] args) {
        Server server = new Server();
        // Bukkit's static lookups forward to this server and have nothing else to fall back on.
        Bukkit.setServer(server);
        ExamplePlugin plugin = new ExamplePlugin(server);
        // Enable before any join: each player's handshake comes from the PlayerJoinEvent that join
        // fires.
        plugin.onEnable();

        Player alicia = new Player("Alicia", true);
        Player bruno = new Player("Bruno", false);
        server.join(alicia);
        server.join(bruno);

        Command debug = new Command("debug");
        // Alicia is an operator, so she is added to the debug list.
        plugin.cmdDebug.onCommand(alicia, debug, "debug", new String[]{"agregar", "Alicia"});
        // Bruno is not an operator, so he gets the refusal in his chat and nobody is added.
        plugin.cmdDebug.onCommand(bruno, debug, "debug", new String[]{"agregar", "Alicia"});
        // An empty argument completes to both subcommands.
        System.out.println("/" + debug.getName() + " tab completion: " + plugin.cmdDebug.onTabComplete(alicia, debug, "debug", new String[]{""}));
        // Alicia is listed, so the supplier runs and she receives the overlay.
        DebugInfo.mostrar("TPS", () -> 20);

        IPlayable jugadorAlicia = () -> alicia;
        IPlayable jugadorBruno = () -> bruno;
        ClientNetwork.send(alicia, RollCameraPacket.CODEC, new RollCameraPacket(0f, 15f, 40f, 20));
        ClientNetwork.sendPlayers(List.of(alicia, bruno), ZoomCameraPacket.CODEC, new ZoomCameraPacket(2f, 10f, 0f));
        // Looked up by UUID on the server, so it reaches Bruno only because he is online.
        ClientNetwork.send(bruno.getUniqueId(), ZoomCameraPacket.ZoomResetCameraPacket.CODEC, new ZoomCameraPacket.ZoomResetCameraPacket());
        ClientNetwork.sendPlayersLike(List.of(jugadorAlicia, jugadorBruno), CegeraOverlayPacket.CODEC, new CegeraOverlayPacket(1, 2, 3, 4, 5));
        // The third UUID belongs to nobody online and is skipped.
        ClientNetwork.sendUUIDs(List.of(alicia.getUniqueId(), bruno.getUniqueId(), UUID.randomUUID()), null, new HideOverlaysPacket(true));
        // Like the tests, HideOverlaysPacket goes without a codec; on the wire it is its ID and
        // one byte.
        ClientNetwork.send(jugadorAlicia, null, new HideOverlaysPacket(false));

        // Same layout a client sends: any byte, the ID, then the text.
        PyronixBuff saludo = PyronixBuff.empty();
        saludo.writeByte((byte) 0);
        saludo.writeInt(SALUDO_ID);
        saludo.writeString("hola");
        // Decoded into Saludo, whose answer lands in Bruno's chat.
        server.getMessenger().dispatchIncomingMessage(bruno, InterfacesPlugin.CHANNEL, saludo.toByteArray());
        // An empty message is dropped without a log line or a reply.
        server.getMessenger().dispatchIncomingMessage(bruno, InterfacesPlugin.CHANNEL, new byte[0]);

        for (Player player : List.of(alicia, bruno)) {
            System.out.println("== " + player.getName());
            player.getChat().forEach(linea -> System.out.println("chat: " + linea));
            player.getPluginMessages().forEach(m -> System.out.println(m.channel() + " " + Arrays.toString(m.message())));
        }
    }
}
