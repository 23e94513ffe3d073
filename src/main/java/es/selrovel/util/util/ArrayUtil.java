/*
 * Makes a T[] whose runtime element type is tipo, which a generic new T[] cannot do.
 */
package es.selrovel.util.util;

import java.lang.reflect.Array;

public class ArrayUtil {

    @SuppressWarnings("unchecked")
    public static <T> T[] createGenericArray(Class<T> tipo, int largo) {
        return (T[]) Array.newInstance(tipo, largo);
    }
}
