/*
 * Enumerates three update states; the constants carry no data or behaviour.
 */
package es.selrovel.interfacesbukkit.paquetes;

public enum EnumUpdateState {
    FORZAR_ABRIR, CERRAR, SOLO_ACTUALIZAR
}
