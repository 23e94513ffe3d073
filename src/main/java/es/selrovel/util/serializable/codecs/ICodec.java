package es.selrovel.util.serializable.codecs;

import es.selrovel.util.serializable.PyronixBuff;

/**
 * Writes a T to a PyronixBuff and reads it back in the same layout.
 */
public interface ICodec<T> {

    void encode(PyronixBuff buff, T objeto);

    T decode(PyronixBuff buff);

    interface IEncodable<T> {
        void encode(PyronixBuff buff, T objeto);
    }

    interface IDecodable<T> {
        T decode(PyronixBuff buff);
    }
}
