/*
 * An encode-only message with ID -1 that sends two protocol version integers, first the global one
 * and then the specific one.
 */
package es.selrovel.interfacesbukkit.paquetes.server;

import es.selrovel.util.serializable.ISendeable;
import es.selrovel.util.serializable.codecs.ByteObjectCodec;
import es.selrovel.util.serializable.codecs.CodecHelper;
import es.selrovel.util.serializable.codecs.Codecs;
import es.selrovel.util.serializable.codecs.ICodec;
import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor that takes globalProtocolVersion and then protocolVersion, the
 * same order in which the CODEC writes them.
 */
@AllArgsConstructor
public class HandShakePacket implements ISendeable {

    public static final ICodec.IEncodable<HandShakePacket> CODEC = ByteObjectCodec.toOnlyEncode(CodecHelper.composite(
            Codecs.INT_CODEC, obj -> obj.globalProtocolVersion,
            Codecs.INT_CODEC, obj -> obj.protocolVersion,
            null
    ));

    private final int globalProtocolVersion;

    private final int protocolVersion;



    @Override
    public byte getID() {
        return -1;
    }
}
