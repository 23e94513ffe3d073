/*
 * An encode-only camera message with ID -4 that carries three float angle settings and an integer
 * tick count, written in declaration order.
 */
package es.selrovel.interfacesbukkit.paquetes.server;

import es.selrovel.util.serializable.ISendeable;
import es.selrovel.util.serializable.codecs.ByteObjectCodec;
import es.selrovel.util.serializable.codecs.CodecHelper;
import es.selrovel.util.serializable.codecs.Codecs;
import es.selrovel.util.serializable.codecs.ICodec;
import lombok.AllArgsConstructor;

/**
 * Lombok builds the constructor from the fields in declaration order (originAngle, maxAngle,
 * periodAngle, maxTicksInFinalAngle), so reordering the fields changes the constructor's parameter
 * order but not the CODEC's write order.
 */
@AllArgsConstructor
public class RollCameraPacket implements ISendeable {

    public static ICodec.IEncodable<RollCameraPacket> CODEC = ByteObjectCodec.toOnlyEncode(CodecHelper.composite(
            Codecs.FLOAT_CODEC, obj -> obj.originAngle,
            Codecs.FLOAT_CODEC, obj -> obj.maxAngle,
            Codecs.FLOAT_CODEC, obj -> obj.periodAngle,
            Codecs.INT_CODEC, obj -> obj.maxTicksInFinalAngle,
            null
    ));

    private final float originAngle;

    private final float maxAngle;

    private final float periodAngle;

    private final int maxTicksInFinalAngle;

    @Override
    public byte getID() {
        return -4;
    }
}
