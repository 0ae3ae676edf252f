/*
 * Holds the repotenciado text, fechaRepotenciacion and modeloRepotenciado as three independent
 * fields with plain accessors in a serializable bean. It does not override toString, so printing
 * it gives only Object's class-name-and-hash form.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;
import java.util.Date;

/**
 * Clase DTO para la información de repotenciación del vehículo.
 *
 */
public class InformacionRepotenciadoDTO implements Serializable {

    /**
     * A String rather than a boolean, so any text, not only a yes or no value, is stored as given.
     */
    private String repotenciado;
    /**
     * Kept by reference, because the setter does not copy the Date it receives.
     */
    private Date fechaRepotenciacion;
    private String modeloRepotenciado;

    public String getRepotenciado() {
        return repotenciado;
    }

    public void setRepotenciado(String repotenciado) {
        this.repotenciado = repotenciado;
    }

    public Date getFechaRepotenciacion() {
        return fechaRepotenciacion;
    }

    public void setFechaRepotenciacion(Date fechaRepotenciacion) {
        this.fechaRepotenciacion = fechaRepotenciacion;
    }

    public String getModeloRepotenciado() {
        return modeloRepotenciado;
    }

    public void setModeloRepotenciado(String modeloRepotenciado) {
        this.modeloRepotenciado = modeloRepotenciado;
    }
}
