/*
 * Holds one category of a driving licence with its issue and expiry dates. The dates are kept as
 * plain strings, so no date format is checked or parsed here. Jackson fills the setters from JSON
 * properties of the same names.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;

/**
 * Clase DTO para una categoría de una licencia de conducción.
 *
 */
public class DetalleLicenciaConduccion implements Serializable {

    private String categoria;
    private String fechaExpedicion;
    private String fechaVencimiento;

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getFechaExpedicion() {
        return fechaExpedicion;
    }

    public void setFechaExpedicion(String fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public String getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(String fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }
}
