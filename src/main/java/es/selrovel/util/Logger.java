/*
 * Formats a message with String.format and logs it at INFO or SEVERE on the shared "es.selrovel"
 * logger, whose records the tests capture.
 */
package es.selrovel.util;

/**
 * Logs lines built with String.format through java.util.logging.
 */
public class Logger {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("es.selrovel");

    public static void info(String mensaje, Object... args) {
        LOGGER.info(String.format(mensaje, args));
    }

    public static void severe(String mensaje, Object... args) {
        LOGGER.severe(String.format(mensaje, args));
    }
}
