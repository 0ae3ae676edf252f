/*
 * Carries the Base64 key the server issued back to it, together with the sender's idUsuario
 * inherited from Mensaje, to confirm that key.
 */
package co.com.calvetia.sdk.aseguradora.api;

/**
 * Confirma ante el servidor la llave de consulta que este generó.
 */
public class ConfirmacionLlave extends Mensaje {

    /** Llave generada por el servidor, en Base64. */
    private String llave;

    public String getLlave() {
        return llave;
    }

    public void setLlave(String llave) {
        this.llave = llave;
    }
}
