/*
 * Keeps one stub server, plugin and log list as static state for the JVM. iniciar points Bukkit at
 * that server, initialises the library and captures the log records. Players then join, client
 * messages are played in as bytes, and what players received is turned into Arrays.toString
 * strings to compare with paquete.
 */
package es.selrovel.interfacesbukkit;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Starts the library on the stand-in server as a plugin does, and reads what the players received.
 */
abstract class ServidorDePrueba {

    static final Server SERVER = new Server();
    /**
     * As a lambda, the plugin supplies only its server.
     */
    static final Plugin PLUGIN = () -> SERVER;
    static final List<String> LOGS = new ArrayList<>();
    /**
     * ID -1, then 4 and the 7 passed to initialize below; changing that argument changes what
     * every test expects here.
     */
    static final String HANDSHAKE = paquete((byte) -1, 4, 7);

    static void iniciar(boolean canalesSeparados) {
        Bukkit.setServer(SERVER);
        InterfacesPlugin.initialize(PLUGIN, 7, canalesSeparados, true);
        // The library's logger passes its records up to the root logger, and its messages are
        // already formatted, so getMessage holds the final text. Each call to iniciar adds one
        // more handler.
        java.util.logging.Logger.getLogger("").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                LOGS.add(record.getMessage());
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
    }

    static Player conectar(String nombre, boolean op) {
        Player player = new Player(nombre, op);
        SERVER.join(player);
        return player;
    }

    static void enviar(String canal, Player player, Object... partes) {
        SERVER.getMessenger().dispatchIncomingMessage(player, canal, bytes(partes));
    }

    static List<String> recibidos(Player player) {
        return player.getPluginMessages().stream().map(m -> Arrays.toString(m.message())).toList();
    }

    /** A Byte is one byte; an Integer or a Float four, big-endian; a String its UTF-8 length, then its bytes. */
    static String paquete(Object... partes) {
        return Arrays.toString(bytes(partes));
    }

    private static byte[] bytes(Object... partes) {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        DataOutputStream datos = new DataOutputStream(salida);
        try {
            for (Object parte : partes) {
                // Same big-endian layout as PyronixBuff: paquete((byte) -4, 1.5f) gives [-4, 63,
                // -64, 0, 0].
                if (parte instanceof Byte b) datos.writeByte(b);
                else if (parte instanceof Integer i) datos.writeInt(i);
                else if (parte instanceof Float f) datos.writeFloat(f);
                else {
                    // Any other part is cast to String, so a Long or a Double throws
                    // ClassCastException.
                    byte[] texto = ((String) parte).getBytes(StandardCharsets.UTF_8);
                    datos.writeInt(texto.length);
                    datos.write(texto);
                }
            }
        } catch (IOException e) {
            // ByteArrayOutputStream does not fail, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
        return salida.toByteArray();
    }
}
