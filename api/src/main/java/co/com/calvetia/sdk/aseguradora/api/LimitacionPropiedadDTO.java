/*
 * Holds one limitation on ownership: its type, the supporting document and legal entity, the
 * claimant's document type and number, two dates and a description. It is a serializable bean of
 * eight independent String fields with direct accessors, no validation and no toString, so unset
 * values stay null.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;

/**
 * Clase DTO para las limitaciones a la propiedad.
 *
 */
public class LimitacionPropiedadDTO implements Serializable {

    private String tipoLimitacion;
    private String noDocumento;
    private String entidadJuridica;
    /**
     * The claimant's document is split across two fields, type and number, and the class does not
     * check them against each other, so one may be set without the other.
     */
    private String tipoDocumentoDemandante;
    private String noDocumentoDemandante;
    /**
     * Both dates are Strings, so fechaExpedicion and fechaRadicacion keep whatever format they
     * were given and are never parsed, compared or ordered here. A fechaRadicacion earlier than
     * fechaExpedicion is stored just the same.
     */
    private String fechaExpedicion;
    private String fechaRadicacion;
    private String descripcion;

    public String getTipoLimitacion() {
        return tipoLimitacion;
    }

    public void setTipoLimitacion(String tipoLimitacion) {
        this.tipoLimitacion = tipoLimitacion;
    }

    public String getNoDocumento() {
        return noDocumento;
    }

    public void setNoDocumento(String noDocumento) {
        this.noDocumento = noDocumento;
    }

    public String getEntidadJuridica() {
        return entidadJuridica;
    }

    public void setEntidadJuridica(String entidadJuridica) {
        this.entidadJuridica = entidadJuridica;
    }

    public String getTipoDocumentoDemandante() {
        return tipoDocumentoDemandante;
    }

    public void setTipoDocumentoDemandante(String tipoDocumentoDemandante) {
        this.tipoDocumentoDemandante = tipoDocumentoDemandante;
    }

    public String getNoDocumentoDemandante() {
        return noDocumentoDemandante;
    }

    public void setNoDocumentoDemandante(String noDocumentoDemandante) {
        this.noDocumentoDemandante = noDocumentoDemandante;
    }

    public String getFechaExpedicion() {
        return fechaExpedicion;
    }

    public void setFechaExpedicion(String fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public String getFechaRadicacion() {
        return fechaRadicacion;
    }

    public void setFechaRadicacion(String fechaRadicacion) {
        this.fechaRadicacion = fechaRadicacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
