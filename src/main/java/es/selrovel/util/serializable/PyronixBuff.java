/*
 * The write methods fill the buffer and the read methods take bytes back from the front, so a
 * codec must read fields in the order it wrote them. wrap treats the given array as already
 * written: reads return its bytes, and any write appends after them.
 */
package es.selrovel.util.serializable;

import es.selrovel.util.serializable.codecs.ICodec.IEncodable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte buffer with separate read and write positions. Ints and floats are 4 bytes, big-endian; a
 * boolean is one byte, 1 or 0; a String is its UTF-8 byte count as an int, then the bytes.
 */
public class PyronixBuff {

    private byte[] datos;
    private int lectura;
    private int escritura;

    private PyronixBuff(byte[] datos) {
        this.datos = datos;
        // Wrapped bytes count as written, which lets them be read. empty starts with a zero-length
        // array that grows on the first write.
        this.escritura = datos.length;
    }

    public static PyronixBuff empty() {
        return new PyronixBuff(new byte[0]);
    }

    public static PyronixBuff wrap(byte[] datos) {
        return new PyronixBuff(datos);
    }

    // -------------------- LECTURA -------------------- //

    private byte[] leer(int cantidad) {
        // Keeps reads inside the written bytes. A bad string prefix fails here: for [0,0,0,5,97],
        // readString reads the length 5 and then asks for 5 bytes when only 1 is left. A negative
        // length fails the same way.
        if (cantidad < 0 || cantidad > escritura - lectura)
            throw new IndexOutOfBoundsException(String.format("Se piden %s bytes y quedan %s", cantidad, escritura - lectura));

        // Advances first and then copies the range that ends at the new position, so each read
        // returns a fresh array.
        lectura += cantidad;
        return Arrays.copyOfRange(datos, lectura - cantidad, lectura);
    }

    public byte readByte() {
        return leer(1)[0];
    }

    public int readInt() {
        return ByteBuffer.wrap(leer(4)).getInt();
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public String readString() {
        return new String(leer(readInt()), StandardCharsets.UTF_8);
    }

    // -------------------- ESCRITURA -------------------- //

    private void escribir(byte[] bytes) {
        if (escritura + bytes.length > datos.length)
            datos = Arrays.copyOf(datos, Math.max(datos.length * 2, escritura + bytes.length));

        System.arraycopy(bytes, 0, datos, escritura, bytes.length);
        escritura += bytes.length;
    }

    public void writeByte(byte valor) {
        escribir(new byte[]{valor});
    }

    public void writeBoolean(boolean valor) {
        writeByte((byte) (valor ? 1 : 0));
    }

    public void writeInt(int valor) {
        escribir(ByteBuffer.allocate(4).putInt(valor).array());
    }

    public void writeFloat(float valor) {
        writeInt(Float.floatToIntBits(valor));
    }

    public void writeString(String valor) {
        byte[] bytes = valor.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        escribir(bytes);
    }

    public <T> void writeObject(IEncodable<T> encodable, T objeto) {
        encodable.encode(this, objeto);
    }

    /**
     * Every byte written or wrapped, whatever has been read.
     */
    public byte[] toByteArray() {
        // Cuts at escritura, so spare capacity left by escribir's doubling is never returned.
        return Arrays.copyOf(datos, escritura);
    }
}
