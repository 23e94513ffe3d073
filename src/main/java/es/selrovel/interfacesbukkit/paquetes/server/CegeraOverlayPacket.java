/*
 * Describes an overlay message with five integer settings that is only written out and never read
 * back: the CODEC encodes the fields in a fixed order, getID tags the message with -8, and show
 * always reports it as visible.
 */
package es.selrovel.interfacesbukkit.paquetes.server;

import es.selrovel.interfacesbukkit.paquetes.IOverlay;
import es.selrovel.util.serializable.codecs.CodecHelper;
import es.selrovel.util.serializable.codecs.Codecs;
import es.selrovel.util.serializable.codecs.ICodec;

public class CegeraOverlayPacket implements IOverlay {

    // Encode only: no decoder is given
    public static final ICodec.IEncodable<CegeraOverlayPacket> CODEC = CodecHelper.composite(
            Codecs.INT_CODEC, obj -> obj.nivel,
            Codecs.INT_CODEC, obj -> obj.alphaPeriodoIn,
            Codecs.INT_CODEC, obj -> obj.maxAlphaIn,
            Codecs.INT_CODEC, obj -> obj.alphaPeriodoOut,
            Codecs.INT_CODEC, obj -> obj.maxTicks,
            null
    );

    private final int nivel;

    private final int alphaPeriodoIn;

    private final int alphaPeriodoOut;

    private final int maxAlphaIn;

    private final int maxTicks;

    /**
     * The parameters follow the encoding order, so maxAlphaIn comes before alphaPeriodoOut even
     * though the fields are declared the other way round.
     */
    public CegeraOverlayPacket(int nivel, int alphaPeriodoIn, int maxAlphaIn, int alphaPeriodoOut, int maxTicks) {
        this.nivel = nivel;
        this.alphaPeriodoIn = alphaPeriodoIn;
        this.alphaPeriodoOut = alphaPeriodoOut;
        this.maxAlphaIn = maxAlphaIn;
        this.maxTicks = maxTicks;
    }

    @Override
    public byte getID() {
        return -8;
    }

    @Override
    public boolean show() {
        return true;
    }
}
