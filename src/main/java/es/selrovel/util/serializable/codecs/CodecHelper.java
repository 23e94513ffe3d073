/*
 * Each public composite overload packs its codecs and getters into parallel arrays. It then hands
 * the private composite a lambda that casts the decoded Object[] back to the typed constructor's
 * arguments. create covers an object with no fields.
 */
package es.selrovel.util.serializable.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds the codec of an object from (codec, getter) pairs: encoding writes each field in order,
 * decoding reads them in the same order and passes them to the constructor. A null constructor
 * gives a codec that only encodes.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CodecHelper {

    // Function3 to Function5 supply the three- to five-argument constructor shapes that
    // java.util.function stops short of after BiFunction.
    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }

    // Encoding writes no bytes, and decoding ignores the buffer and calls the supplier, so such an
    // object travels as nothing beyond what the caller writes around it.
    public static <T> ByteObjectCodec<T> create(Supplier<T> constructor) {
        return new ByteObjectCodec<>((buff, objeto) -> {}, buff -> constructor.get());
    }

    public static <T, A, B> ByteObjectCodec<T> composite(ICodec<A> codecA, Function<T, A> getterA,
            ICodec<B> codecB, Function<T, B> getterB,
            BiFunction<A, B, T> constructor) {
        // Position i in the value array holds what codec i decoded, so v[0] is codecA's value. The
        // unchecked casts hold only while the arrays stay in the same order as the arguments.
        return composite(new ICodec[]{codecA, codecB}, new Function[]{getterA, getterB},
                v -> constructor.apply((A) v[0], (B) v[1]));
    }

    public static <T, A, B, C> ByteObjectCodec<T> composite(ICodec<A> codecA, Function<T, A> getterA,
            ICodec<B> codecB, Function<T, B> getterB,
            ICodec<C> codecC, Function<T, C> getterC,
            Function3<A, B, C, T> constructor) {
        return composite(new ICodec[]{codecA, codecB, codecC}, new Function[]{getterA, getterB, getterC},
                v -> constructor.apply((A) v[0], (B) v[1], (C) v[2]));
    }

    public static <T, A, B, C, D> ByteObjectCodec<T> composite(ICodec<A> codecA, Function<T, A> getterA,
            ICodec<B> codecB, Function<T, B> getterB,
            ICodec<C> codecC, Function<T, C> getterC,
            ICodec<D> codecD, Function<T, D> getterD,
            Function4<A, B, C, D, T> constructor) {
        return composite(new ICodec[]{codecA, codecB, codecC, codecD}, new Function[]{getterA, getterB, getterC, getterD},
                v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]));
    }

    public static <T, A, B, C, D, E> ByteObjectCodec<T> composite(ICodec<A> codecA, Function<T, A> getterA,
            ICodec<B> codecB, Function<T, B> getterB,
            ICodec<C> codecC, Function<T, C> getterC,
            ICodec<D> codecD, Function<T, D> getterD,
            ICodec<E> codecE, Function<T, E> getterE,
            Function5<A, B, C, D, E, T> constructor) {
        return composite(new ICodec[]{codecA, codecB, codecC, codecD, codecE}, new Function[]{getterA, getterB, getterC, getterD, getterE},
                v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]));
    }

    private static <T> ByteObjectCodec<T> composite(ICodec[] codecs, Function[] getters, Function<Object[], T> constructor) {
        // Getter i feeds codec i, so the field order on the wire is the order of the arguments.
        return new ByteObjectCodec<>((buff, objeto) -> {
            for (int i = 0; i < codecs.length; i++) {
                codecs[i].encode(buff, getters[i].apply(objeto));
            }
        }, buff -> {
            // Decoding reads the fields in the same order. A buffer that runs short throws from
            // PyronixBuff before the constructor is called.
            Object[] valores = new Object[codecs.length];
            for (int i = 0; i < codecs.length; i++) {
                valores[i] = codecs[i].decode(buff);
            }
            return constructor.apply(valores);
        });
    }
}
