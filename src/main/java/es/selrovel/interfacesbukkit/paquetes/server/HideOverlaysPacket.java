/*
 * An overlay message with ID -2 whose only state is a visibility flag.
 */
package es.selrovel.interfacesbukkit.paquetes.server;

import es.selrovel.interfacesbukkit.paquetes.IOverlay;

public class HideOverlaysPacket implements IOverlay {

    private final boolean mostrar;

    public HideOverlaysPacket(boolean ocultar) {
        // The argument is inverted, so passing true makes show() return false.
        this.mostrar = !ocultar;
    }

    @Override
    public byte getID() {
        return -2;
    }

    @Override
    public boolean show() {
        return this.mostrar;
    }
}
