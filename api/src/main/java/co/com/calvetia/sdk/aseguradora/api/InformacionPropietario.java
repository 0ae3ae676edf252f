/*
 * Pairs an owner count with an owner type in a serializable bean. Both values are stored
 * unchecked, and cantidad is a boxed Integer, so it can be null rather than defaulting to zero.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;

public class InformacionPropietario implements Serializable {

    private Integer cantidad;
    private String tipoPropietario;

    public Integer getCantidad() {
        return cantidad;
    }

    public void setCantidad(Integer cantidad) {
        this.cantidad = cantidad;
    }

    public String getTipoPropietario() {
        return tipoPropietario;
    }

    public void setTipoPropietario(String tipoPropietario) {
        this.tipoPropietario = tipoPropietario;
    }

    @Override
    public String toString() {
        // With cantidad 2 and tipoPropietario "X", this returns InformacionPropietario{cantidad=2,
        // tipoPropietario=X}.
        return "InformacionPropietario{" +
                "cantidad=" + cantidad +
                ", tipoPropietario=" + tipoPropietario +
                '}';
    }
}
