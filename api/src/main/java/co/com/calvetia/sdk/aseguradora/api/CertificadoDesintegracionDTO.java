/*
 * Holds the four values of a vehicle disintegration certificate in a serializable bean. Each
 * setter stores its argument unchanged and each getter returns it. No field is checked, defaulted
 * or linked to another, so any of them may be null. toString joins all four into one line.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;
import java.util.Date;

/**
 * Clase DTO para el certificado de desintegración.
 *
 */
public class CertificadoDesintegracionDTO implements Serializable {

    private String noCertificado;
    private String estadoCertificado;
    /**
     * The getter and setter share this Date object rather than copying it, so if a caller later
     * changes the Date it passed in or got back, the value held here changes too.
     */
    private Date fechaExpedicion;
    private String entidadDesintegradora;

    public String getNoCertificado() {
        return noCertificado;
    }

    public void setNoCertificado(String noCertificado) {
        this.noCertificado = noCertificado;
    }

    public String getEstadoCertificado() {
        return estadoCertificado;
    }

    public void setEstadoCertificado(String estadoCertificado) {
        this.estadoCertificado = estadoCertificado;
    }

    public Date getFechaExpedicion() {
        return fechaExpedicion;
    }

    public void setFechaExpedicion(Date fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public String getEntidadDesintegradora() {
        return entidadDesintegradora;
    }

    public void setEntidadDesintegradora(String entidadDesintegradora) {
        this.entidadDesintegradora = entidadDesintegradora;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null", and the date prints in Date's own toString format.
        return "CertificadoDesintegracionDTO{" +
                "noCertificado=" + noCertificado +
                ", estadoCertificado=" + estadoCertificado +
                ", fechaExpedicion=" + fechaExpedicion +
                ", entidadDesintegradora=" + entidadDesintegradora +
                '}';
    }
}
