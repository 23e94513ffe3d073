package es.selrovel.util.serializable;

/**
 * Anything sent to the client; ClientNetwork writes its ID first.
 */
public interface ISendeable {
    byte getID();
}
