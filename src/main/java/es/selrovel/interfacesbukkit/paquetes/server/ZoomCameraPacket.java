/*
 * Defines a camera zoom message with three float settings and ID -6, plus a field-less reset
 * message with ID -7. The zoom CODEC also takes the constructor as its decoder, so decoded values
 * pass through the same zero check as values built in code.
 */
package es.selrovel.interfacesbukkit.paquetes.server;

import es.selrovel.util.serializable.ISendeable;
import es.selrovel.util.serializable.codecs.CodecHelper;
import es.selrovel.util.serializable.codecs.Codecs;
import es.selrovel.util.serializable.codecs.ICodec;

public class ZoomCameraPacket implements ISendeable {

    public static final ICodec.IEncodable<ZoomCameraPacket> CODEC = CodecHelper.composite(
            Codecs.FLOAT_CODEC, obj -> obj.maxZoom,
            Codecs.FLOAT_CODEC, obj -> obj.periodZoom,
            Codecs.FLOAT_CODEC, obj -> obj.mouseSensitivityDivisor,
            ZoomCameraPacket::new
    );

    private final float maxZoom;

    private final float periodZoom;

    private final float mouseSensitivityDivisor;

    public ZoomCameraPacket(float maxZoom, float periodZoom, float mouseSensitivityDivisor) {
        this.maxZoom = maxZoom;
        this.periodZoom = periodZoom;
        // A divisor of exactly zero (0.0 or -0.0) is stored as 1, so a zero passed in is written
        // out as 1, while any other value, such as 2.5, is kept.
        this.mouseSensitivityDivisor = mouseSensitivityDivisor != 0 ? mouseSensitivityDivisor : 1;
    }

    @Override
    public byte getID() {
        return -6;
    }

    public static class ZoomResetCameraPacket implements ISendeable {

        /**
         * The reset message has no fields, so its codec needs only the no-argument constructor.
         */
        public static final ICodec.IEncodable<ZoomResetCameraPacket> CODEC = CodecHelper.create(ZoomResetCameraPacket::new);

        @Override
        public byte getID() {
            return -7;
        }

    }

}
