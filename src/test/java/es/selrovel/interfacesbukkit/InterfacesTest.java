/*
 * JUnit tests drive the library through ServidorDePrueba's single stub server and compare what
 * each player received, as Arrays.toString text, with byte lists built by paquete. Each test joins
 * a player with its own name, so only that test's messages show up in its lists. Registered
 * request IDs, the DebugInfo player list and LOGS persist across tests. For that reason each test
 * uses request IDs of its own, and tests that list a player remove it again.
 */
package es.selrovel.interfacesbukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import es.selrovel.interfacesbukkit.debug.CmdDebug;
import es.selrovel.interfacesbukkit.debug.DebugInfo;
import es.selrovel.interfacesbukkit.paquetes.ClientNetwork;
import es.selrovel.interfacesbukkit.paquetes.IPlayable;
import es.selrovel.interfacesbukkit.paquetes.cliente.RequestDispatcher;
import es.selrovel.interfacesbukkit.paquetes.server.CegeraOverlayPacket;
import es.selrovel.interfacesbukkit.paquetes.server.HideOverlaysPacket;
import es.selrovel.interfacesbukkit.paquetes.server.RollCameraPacket;
import es.selrovel.interfacesbukkit.paquetes.server.ZoomCameraPacket;
import es.selrovel.util.serializable.PyronixBuff;
import es.selrovel.util.serializable.codecs.ICodec;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * One test a job of JOBS.md, then the rules and error paths that the jobs rest on.
 */
class InterfacesTest extends ServidorDePrueba {

    static final String CANAL = InterfacesPlugin.CHANNEL;
    static final String PREFIJO = "§6[§aInterfaces-Plugin§6]";
    static final Command DEBUG = new Command("debug");

    @BeforeAll
    static void iniciar() {
        // Initialises once for the whole class with a single shared channel. SeparateChannelsTest
        // needs a JVM of its own because a second initialize does not change this setup.
        iniciar(false);
    }

    @Test
    void startTakesEffectOnceAndLogsMessagesWithDebug() {
        // This second call has another number, separate channels and no logging. The expectations
        // show it has no effect: the handshake still carries 7, the message on the send channel is
        // not logged, and the one on CANAL is.
        InterfacesPlugin.initialize(() -> SERVER, 99, true, false);
        Player player = conectar("Inicio", false);
        enviar("pyronix:interfacessend", player, (byte) 0, 1);
        enviar(CANAL, player, (byte) 0, 1);

        assertEquals(List.of(HANDSHAKE), recibidos(player));
        // The logged text holds the whole message, with its leading byte.
        assertEquals(List.of("Paquete Recibido: Jugador: Inicio, Paquete: [0, 0, 0, 0, 1]"),
                LOGS.stream().filter(linea -> linea.startsWith("Paquete Recibido")).toList());
    }

    @Test
    void handshakeIsSentOnJoin() {
        Player player = conectar("Saludo", false);

        assertEquals(List.of(HANDSHAKE), recibidos(player));
        // The handshake leaves on CANAL, the same channel the requests arrive on in this setup.
        assertEquals(CANAL, player.getPluginMessages().get(0).channel());
    }

    @Test
    void clientRequestIsDecodedAndHandledForItsPlayer() {
        Player player = conectar("Peticion", false);
        // The factory reads what follows the ID, here 42, and returns the IRequest that later runs
        // with the sending player. The leading byte 9 makes no difference to dispatch.
        RequestDispatcher.registerRequest(3, buff -> {
            int valor = buff.readInt();
            return jugador -> jugador.sendMessage(jugador.getName() + " " + valor);
        });
        enviar(CANAL, player, (byte) 9, 3, 42);

        assertEquals(List.of("Peticion 42"), player.getChat());
    }

    @Test
    void debugCommandAddsPlayerAndCompletesSubcommands() {
        Player operador = conectar("Operador", true);
        CmdDebug cmd = new CmdDebug();

        assertTrue(cmd.onCommand(operador, DEBUG, "debug", new String[]{"agregar", "operador"}));
        assertEquals(List.of(PREFIJO + "§a Se le agrego al modo debug de forma exitosa"), operador.getChat());
        // remove returns true only if the command listed the player. It also empties the shared
        // list for later tests. The lower-case "operador" was still found because the stub's
        // Server.getPlayer ignores case.
        assertTrue(DebugInfo.infoPlayers.remove(operador.getUniqueId()));
        // An empty argument completes to both subcommands.
        assertEquals(List.of("agregar", "borrar"), cmd.onTabComplete(operador, DEBUG, "debug", new String[]{""}));
    }

    @Test
    void debugOverlayIsShownToListedPlayersAndCleared() {
        Player player = conectar("Overlay", false);
        DebugInfo.agregar(player.getUniqueId());
        DebugInfo.mostrar("Señal", () -> 20);
        DebugInfo.reset();
        DebugInfo.borrar(player.getUniqueId());

        // The expected list is one clear packet [-3, 0] each for agregar, reset and borrar, with
        // the shown line between them. The supplier's 20 arrives as the string "20".
        String limpiar = paquete((byte) -3, (byte) 0);
        assertEquals(List.of(HANDSHAKE, limpiar, paquete((byte) -3, (byte) 1, "Señal", "20"), limpiar, limpiar), recibidos(player));
    }

    @Test
    void cameraRollIsSent() {
        Player player = conectar("Roll", false);
        ClientNetwork.send(player, RollCameraPacket.CODEC, new RollCameraPacket(1.5f, 2f, 3f, 4));

        // After ID -4 come the three floats and then the int, in constructor order.
        assertEquals(List.of(HANDSHAKE, paquete((byte) -4, 1.5f, 2f, 3f, 4)), recibidos(player));
    }

    @Test
    void cameraZoomAndResetAreSent() {
        Player player = conectar("Zoom", false);
        ClientNetwork.send(player, ZoomCameraPacket.CODEC, new ZoomCameraPacket(2f, 10f, 0f));
        ClientNetwork.send(player, ZoomCameraPacket.ZoomResetCameraPacket.CODEC, new ZoomCameraPacket.ZoomResetCameraPacket());

        // The zoom packet built with a third value of 0f is expected on the wire as 1f. The reset
        // packet is its ID alone.
        assertEquals(List.of(HANDSHAKE, paquete((byte) -6, 2f, 10f, 1f), paquete((byte) -7)), recibidos(player));
    }

    @Test
    void blindnessOverlayIsSentInOrder() {
        Player player = conectar("Cegera", false);
        ClientNetwork.send(player, CegeraOverlayPacket.CODEC, new CegeraOverlayPacket(1, 2, 3, 4, 5));

        // After ID -8 come a byte 1 and then the five ints in constructor order.
        assertEquals(List.of(HANDSHAKE, paquete((byte) -8, (byte) 1, 1, 2, 3, 4, 5)), recibidos(player));
    }

    @Test
    void overlaysAreHiddenAndShown() {
        Player player = conectar("Ocultar", false);
        ClientNetwork.send(player, null, new HideOverlaysPacket(true));
        ClientNetwork.send(player, null, new HideOverlaysPacket(false));

        // HideOverlaysPacket(true) is expected as byte 0 and false as byte 1.
        assertEquals(List.of(HANDSHAKE, paquete((byte) -2, (byte) 0), paquete((byte) -2, (byte) 1)), recibidos(player));
    }

    @Test
    void sendingReachesOnlineRecipientsAndSkipsOthers() {
        Player player = conectar("Envio", false);
        // Ausente never joins, so it is offline and the server cannot find it.
        Player ausente = new Player("Ausente", false);
        IPlayable jugable = () -> player;
        HideOverlaysPacket packet = new HideOverlaysPacket(true);
        ClientNetwork.send(player.getUniqueId(), null, packet);
        ClientNetwork.send(jugable, null, packet);
        ClientNetwork.sendPlayers(List.of(player, ausente), null, packet);
        // A lambda that returns null is skipped without an exception, as is the offline player.
        ClientNetwork.sendPlayersLike(List.of(jugable, () -> ausente, () -> null), null, packet);
        ClientNetwork.sendUUIDs(List.of(player.getUniqueId(), ausente.getUniqueId()), null, packet);

        String oculto = paquete((byte) -2, (byte) 0);
        // One copy per call that names the online player, five calls in all.
        assertEquals(List.of(HANDSHAKE, oculto, oculto, oculto, oculto, oculto), recibidos(player));
        assertEquals(List.of(), recibidos(ausente));
    }

    // -------------------- REGLAS -------------------- //

    @Test
    void requestIdsWrapAroundAndOutOfRangeIsRefused() {
        Player player = conectar("Ids", false);
        // The expected chat shows how the IDs wrap. -1 and 29 share a slot, so 29 replaces -1's
        // handler and sending -1 gives "29". -30 shares a slot with 0, so sending 0 gives "-30".
        // -31 and 30 are refused at both registration and dispatch.
        RequestDispatcher.registerRequest(-1, buff -> jugador -> jugador.sendMessage("-1"));
        RequestDispatcher.registerRequest(29, buff -> jugador -> jugador.sendMessage("29"));
        RequestDispatcher.registerRequest(-30, buff -> jugador -> jugador.sendMessage("-30"));
        // These factories fail the test if they are ever called.
        RequestDispatcher.registerRequest(-31, buff -> fail());
        RequestDispatcher.registerRequest(30, buff -> fail());
        for (int id : new int[]{-1, 0, -31, 30})
            enviar(CANAL, player, (byte) 0, id);

        assertEquals(List.of("29", "-30"), player.getChat());
        assertTrue(LOGS.containsAll(List.of(
                "Has intentado registrar una request que se sale del maximo permitido Id:-31 Max: 30",
                "Has intentado registrar una request que se sale del maximo permitido Id:30 Max: 30",
                "Solicitud fuera de rango id -31",
                "Solicitud fuera de rango id 30")));
    }

    @Test
    void failingRequestsAreLoggedAndEmptyMessagesDropped() {
        Player player = conectar("Errores", false);
        // A handler that throws is caught and logged with its ID.
        RequestDispatcher.registerRequest(4, buff -> jugador -> {
            throw new IllegalStateException();
        });
        // For message 5 the factory reads the following int 9 as a string length with no bytes
        // left. PyronixBuff then throws, and the failure is logged for ID 5.
        RequestDispatcher.registerRequest(5, buff -> {
            buff.readString();
            return jugador -> fail();
        });
        enviar(CANAL, player, (byte) 0, 4);
        enviar(CANAL, player, (byte) 0, 5, 9);
        // ID 6 has no handler, so the log line holds the whole message bytes.
        enviar(CANAL, player, (byte) 0, 6, 7);
        int antes = LOGS.size();
        // An empty message is dropped without a log line, so the size is unchanged.
        enviar(CANAL, player);

        assertTrue(LOGS.containsAll(List.of(
                "Ocurrio un error al procesar la solicitud con id 4",
                "Ocurrio un error al procesar la solicitud con id 5",
                "LLego una solicitud que no existe: " + paquete((byte) 0, 6, 7))));
        assertEquals(antes, LOGS.size());
    }

    @Test
    void debugCommandRefusalsAndRemoval() {
        Player operador = conectar("Admin", true);
        Player jugador = conectar("Jugador", false);
        CmdDebug cmd = new CmdDebug();
        // Refused because this player is not an operator.
        cmd.onCommand(jugador, DEBUG, "debug", new String[]{"agregar", "Jugador"});
        // The missing player name and, on the next line, the capitalised "Agregar" both get the
        // usage line, so subcommands are matched case-sensitively.
        cmd.onCommand(operador, DEBUG, "debug", new String[]{"agregar"});
        cmd.onCommand(operador, DEBUG, "debug", new String[]{"Agregar", "Jugador"});
        // A name with no online player gets the disconnected message.
        cmd.onCommand(operador, DEBUG, "debug", new String[]{"agregar", "Nadie"});
        DebugInfo.agregar(jugador.getUniqueId());
        cmd.onCommand(operador, DEBUG, "debug", new String[]{"borrar", "Jugador"});

        String uso = PREFIJO + "§c Uso del comando: /debug agregar/borrar jugador";
        assertEquals(List.of(PREFIJO + " §cLo siento no tienes permisos para ejecutar este comando."), jugador.getChat());
        assertEquals(List.of(uso, uso, PREFIJO + "§c No se puede agregar a este jugador ya que esta desconectado.",
                PREFIJO + "§a Se le borro del modo debug de forma exitosa"), operador.getChat());
        assertTrue(DebugInfo.infoPlayers.isEmpty());
    }

    @Test
    void debugInfoAddsOnceAndSkipsTheSupplierWithNobodyListed() {
        Player player = conectar("Lista", false);
        // With nobody listed, the supplier is never called, or fail() would end the test.
        DebugInfo.mostrar("nadie", () -> fail());
        DebugInfo.agregar(player.getUniqueId());
        // Repeated agregar and borrar send nothing more: only two clear packets are expected.
        DebugInfo.agregar(player.getUniqueId());
        DebugInfo.borrar(player.getUniqueId());
        DebugInfo.borrar(player.getUniqueId());

        assertEquals(List.of(HANDSHAKE, paquete((byte) -3, (byte) 0), paquete((byte) -3, (byte) 0)), recibidos(player));
    }

    @Test
    @SuppressWarnings("unchecked")
    void compositeCodecDecodesWhatItEncodes() {
        // These are big-endian floats 2f, 10f and 3f. Re-encoding puts ID -6 in front and keeps
        // 3f, unlike the 0f sent in cameraZoomAndResetAreSent.
        PyronixBuff buff = PyronixBuff.wrap(new byte[]{64, 0, 0, 0, 65, 32, 0, 0, 64, 64, 0, 0});
        ZoomCameraPacket leido = ((ICodec.IDecodable<ZoomCameraPacket>) ZoomCameraPacket.CODEC).decode(buff);

        assertEquals(paquete((byte) -6, 2f, 10f, 3f), Arrays.toString(ClientNetwork.encodePayloadAndSimpleData(ZoomCameraPacket.CODEC, leido)));
    }
}
