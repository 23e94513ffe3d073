/*
 * An encode-only overlay message that carries a key string and a value string, written key first
 * and tagged with ID -3.
 */
package es.selrovel.interfacesbukkit.paquetes.server;

import es.selrovel.interfacesbukkit.paquetes.IOverlay;
import es.selrovel.util.serializable.codecs.ByteObjectCodec;
import es.selrovel.util.serializable.codecs.CodecHelper;
import es.selrovel.util.serializable.codecs.Codecs;
import es.selrovel.util.serializable.codecs.ICodec;
import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor that takes clave and then valor, in field declaration order.
 */
@AllArgsConstructor
public class DebugOverlayPacket implements IOverlay {

    public static final ICodec.IEncodable<DebugOverlayPacket> CODEC = ByteObjectCodec.toOnlyEncode(CodecHelper.composite(
            Codecs.STRING_CODEC, obj -> obj.clave,
            Codecs.STRING_CODEC, obj -> obj.valor,
            null
    ));

    private final String clave;

    private final String valor;

    @Override
    public byte getID() {
        return -3;
    }

    @Override
    public boolean show() {
        // The overlay is visible only when both strings are set, so a packet built with a null key
        // or a null value reports false.
        return clave != null && valor != null;
    }
}
