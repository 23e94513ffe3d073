/*
 * Shared codecs for PyronixBuff's int, float and String layouts, built from method references to
 * its write and read methods, for use as fields of composite codecs.
 */
package es.selrovel.util.serializable.codecs;

import es.selrovel.util.serializable.PyronixBuff;

public class Codecs {

    public static final ICodec<Integer> INT_CODEC = new ByteObjectCodec<>(PyronixBuff::writeInt, PyronixBuff::readInt);

    public static final ICodec<Float> FLOAT_CODEC = new ByteObjectCodec<>(PyronixBuff::writeFloat, PyronixBuff::readFloat);

    public static final ICodec<String> STRING_CODEC = new ByteObjectCodec<>(PyronixBuff::writeString, PyronixBuff::readString);
}
