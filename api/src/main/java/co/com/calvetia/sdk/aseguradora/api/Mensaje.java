/*
 * Base of the request messages, giving each one the idUsuario of the sending client. Subclasses
 * add their own criteria and inherit this JSON property.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;

/**
 * Base de los mensajes enviados al servidor del RUNT.
 */
public class Mensaje implements Serializable {

    /** Identificador del cliente que envía el mensaje. */
    private String idUsuario;

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }
}
