/*
 * Carries the number, issue date, issuing entity and status of a DIJIN certificate as a
 * serializable bean. Its getters and setters read and write the fields directly with no
 * validation, so unset fields stay null. toString lists the fields in declaration order.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;
import java.util.Date;

/**
 * Clase DTO para el certificado DIJIN.
 *
 */
public class CertificadoDijinDTO implements Serializable {

    private String noCertificado;
    /**
     * Stored and returned by reference, not copied, so changing the Date passed to
     * setFechaExpedicion afterwards also changes this field.
     */
    private Date fechaExpedicion;
    private String entidadCertificado;
    private String estadoCertificado;

    public String getNoCertificado() {
        return noCertificado;
    }

    public void setNoCertificado(String noCertificado) {
        this.noCertificado = noCertificado;
    }

    public Date getFechaExpedicion() {
        return fechaExpedicion;
    }

    public void setFechaExpedicion(Date fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public String getEntidadCertificado() {
        return entidadCertificado;
    }

    public void setEntidadCertificado(String entidadCertificado) {
        this.entidadCertificado = entidadCertificado;
    }

    public String getEstadoCertificado() {
        return estadoCertificado;
    }

    public void setEstadoCertificado(String estadoCertificado) {
        this.estadoCertificado = estadoCertificado;
    }

    @Override
    public String toString() {
        // For example, a bean with only noCertificado set to "A1" prints as
        // CertificadoDijinDTO{noCertificado=A1, fechaExpedicion=null, entidadCertificado=null,
        // estadoCertificado=null}.
        return "CertificadoDijinDTO{" +
                "noCertificado=" + noCertificado +
                ", fechaExpedicion=" + fechaExpedicion +
                ", entidadCertificado=" + entidadCertificado +
                ", estadoCertificado=" + estadoCertificado +
                '}';
    }
}
