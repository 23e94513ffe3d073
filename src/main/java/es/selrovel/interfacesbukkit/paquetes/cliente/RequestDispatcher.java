/*
 * Routes incoming client messages to decoders registered by integer ID in a fixed table of thirty
 * slots. handle reads an int ID from the buffer, maps it to a slot, decodes the rest with the
 * registered IDecodable and runs the resulting request with the sender. Registration and handling
 * share one hidden instance, so decoders must be registered before matching messages arrive.
 * Out-of-range or unregistered IDs, and exceptions from decoding or handling, are logged and
 * dropped.
 */
package es.selrovel.interfacesbukkit.paquetes.cliente;

import es.selrovel.util.Logger;
import es.selrovel.util.serializable.PyronixBuff;
import es.selrovel.util.serializable.codecs.ICodec.IDecodable;
import es.selrovel.util.util.ArrayUtil;

import java.util.Arrays;

import org.bukkit.entity.Player;

public class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    private final int MAX = 30;
    private final IDecodable<? extends IRequest>[] solicitudes = (IDecodable<? extends IRequest>[]) ArrayUtil.createGenericArray(IDecodable.class, MAX);

    private RequestDispatcher(){}

    public static void registerRequest(int ID, IDecodable<? extends IRequest> request)
    {
        INSTANCE.__internal__registerRequest(ID, request);
    }

    public static void handle(PyronixBuff data, Player player)
    {
        INSTANCE.__internal__handle(data, player);
    }

    // -------------------- LOGICA INTERNA -------------------- //

    // Los IDs negativos se cuentan desde el final del arreglo
    private int getInternalIndex(int ID){
        // With MAX 30, -1 maps to slot 29 and -30 to slot 0; -31 gives -1, which both callers
        // reject.
        return ID < 0 ? MAX + ID : ID;
    }

    private void __internal__registerRequest(int ID, IDecodable<? extends IRequest> request) {
        int id = getInternalIndex(ID);
        if (id < 0 || id >= MAX){
            Logger.severe("Has intentado registrar una request que se sale del maximo permitido Id:%s Max: %s", ID, solicitudes.length);
            return;
        }

        // A later registration for the same slot replaces the earlier one; IDs 5 and -25 share
        // slot 5.
        solicitudes[id] = request;
    }

    private void __internal__handle(PyronixBuff data, Player player) {
        // Read before the try so the catch can log the ID; an exception from this read is not
        // caught here.
        int id = data.readInt();
        try {
            int internalIndex = getInternalIndex(id);

            if (internalIndex < 0 || internalIndex >= MAX) {
                Logger.info("Solicitud fuera de rango id %s", id);
                return;
            }

            IDecodable<? extends IRequest> request = solicitudes[internalIndex];
            if (request == null)
            {
                Logger.info("LLego una solicitud que no existe: %s", Arrays.toString(data.toByteArray()));
                return;
            }

            // Decoding continues from the buffer position after the ID, so the decoder sees only
            // the request's own fields.
            IRequest requestDecoded = request.decode(data);
            requestDecoded.handleRequest(player);

        } catch (Exception e) {
            Logger.severe("Ocurrio un error al procesar la solicitud con id %s", id);
            e.printStackTrace();
        }
    }
}
