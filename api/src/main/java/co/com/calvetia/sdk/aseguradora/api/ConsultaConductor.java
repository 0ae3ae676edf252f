/*
 * Holds the document type and number that pick out one driver, on top of the sender id from
 * Mensaje. Jackson maps it through these getters and setters, so their bean names are also the
 * JSON property names sent.
 */
package co.com.calvetia.sdk.aseguradora.api;

/**
 * Criterios de la consulta de un conductor.
 */
public class ConsultaConductor extends Mensaje {

    /** Tipo de documento. */
    private String tipoDocumento;

    /** Número de documento. */
    private String numeroDocumento;

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }
}
