/*
 * Sendable whose show flag ClientNetwork writes after the ID, dropping the body when false.
 */
package es.selrovel.interfacesbukkit.paquetes;

import es.selrovel.util.serializable.ISendeable;

public interface IOverlay extends ISendeable {
    boolean show();
}
