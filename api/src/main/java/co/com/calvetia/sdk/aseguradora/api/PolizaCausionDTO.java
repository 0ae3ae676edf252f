/*
 * Carries the number, status, issue date and validity date of a caución policy, plus a
 * certification number and status, in one serializable bean. Setters store values unchanged and
 * getters return them. No check links the fields, so fechaVigenciaPoliza may precede
 * fechaExpedicion and a certification may be set without a policy number. toString prints all six
 * fields in declaration order.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;
import java.util.Date;

/**
 * Clase DTO para la póliza de caución.
 *
 */
public class PolizaCausionDTO implements Serializable {
    private String noPoliza;
    private String estadoPoliza;
    /**
     * Both Date fields are shared by reference with callers, so changing a returned or passed-in
     * Date changes this object's state.
     */
    private Date fechaExpedicion;
    private Date fechaVigenciaPoliza;
    private String noCertificacion;
    private String estadoCertificado;

    public String getNoPoliza() {
        return noPoliza;
    }

    public void setNoPoliza(String noPoliza) {
        this.noPoliza = noPoliza;
    }

    public String getEstadoPoliza() {
        return estadoPoliza;
    }

    public void setEstadoPoliza(String estadoPoliza) {
        this.estadoPoliza = estadoPoliza;
    }

    public Date getFechaExpedicion() {
        return fechaExpedicion;
    }

    public void setFechaExpedicion(Date fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public Date getFechaVigenciaPoliza() {
        return fechaVigenciaPoliza;
    }

    public void setFechaVigenciaPoliza(Date fechaVigenciaPoliza) {
        this.fechaVigenciaPoliza = fechaVigenciaPoliza;
    }

    public String getNoCertificacion() {
        return noCertificacion;
    }

    public void setNoCertificacion(String noCertificacion) {
        this.noCertificacion = noCertificacion;
    }

    public String getEstadoCertificado() {
        return estadoCertificado;
    }

    public void setEstadoCertificado(String estadoCertificado) {
        this.estadoCertificado = estadoCertificado;
    }

    @Override
    public String toString() {
        // Dates appear in Date's default toString form, and unset fields appear as "null".
        return "PolizaCausionDTO{" +
                "noPoliza=" + noPoliza +
                ", estadoPoliza=" + estadoPoliza +
                ", fechaExpedicion=" + fechaExpedicion +
                ", fechaVigenciaPoliza=" + fechaVigenciaPoliza +
                ", noCertificacion=" + noCertificacion +
                ", estadoCertificado=" + estadoCertificado +
                '}';
    }
}
