package es.selrovel.util.serializable.codecs;

import es.selrovel.util.serializable.PyronixBuff;

/**
 * A codec made of an encoder and a decoder; it serves as an ICodec, an IEncodable and an IDecodable.
 */
public class ByteObjectCodec<T> implements ICodec<T>, ICodec.IEncodable<T>, ICodec.IDecodable<T> {

    private final IEncodable<T> encoder;

    private final IDecodable<T> decoder;

    public ByteObjectCodec(IEncodable<T> encoder, IDecodable<T> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <T> IEncodable<T> toOnlyEncode(ICodec<T> codec) {
        return codec::encode;
    }

    @Override
    public void encode(PyronixBuff buff, T objeto) {
        encoder.encode(buff, objeto);
    }

    @Override
    public T decode(PyronixBuff buff) {
        return decoder.decode(buff);
    }
}
