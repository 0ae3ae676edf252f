/*
 * Groups the technical data of a vehicle (capacidadCarga, pesoBrutoVehicular, noEjes, noLlantas,
 * alto, ancho, largo, puertas and the two fuel fields) into one serializable bean. Every value,
 * counts and measurements included, is kept as a String. Nothing is parsed, range-checked or
 * unit-converted here, so callers get back exactly the text they set, or null. toString is the
 * only method that reads more than one field.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;

/**
 * Clase DTO para los datos técnicos del vehículo.
 *
 */
public class DatosTecnicosDTO implements Serializable {

    /**
     * Numeric-looking fields such as this one are Strings, so "10" and "10.0" stay distinct values
     * and non-numeric text is stored as given.
     */
    private String capacidadCarga;
    private String pesoBrutoVehicular;
    private String noEjes;
    private String noLlantas;
    private String alto;
    private String ancho;
    private String largo;
    private String puertas;
    /**
     * idTipoCombustible and tipoCombustible are set separately, and nothing checks that they
     * agree; only toString brings them together.
     */
    private String idTipoCombustible;
    private String tipoCombustible;

    public String getCapacidadCarga() {
        return capacidadCarga;
    }

    public void setCapacidadCarga(String capacidadCarga) {
        this.capacidadCarga = capacidadCarga;
    }

    public String getPesoBrutoVehicular() {
        return pesoBrutoVehicular;
    }

    public void setPesoBrutoVehicular(String pesoBrutoVehicular) {
        this.pesoBrutoVehicular = pesoBrutoVehicular;
    }

    public String getNoEjes() {
        return noEjes;
    }

    public void setNoEjes(String noEjes) {
        this.noEjes = noEjes;
    }

    public String getNoLlantas() {
        return noLlantas;
    }

    public void setNoLlantas(String noLlantas) {
        this.noLlantas = noLlantas;
    }

    public String getAlto() {
        return alto;
    }

    public void setAlto(String alto) {
        this.alto = alto;
    }

    public String getAncho() {
        return ancho;
    }

    public void setAncho(String ancho) {
        this.ancho = ancho;
    }

    public String getLargo() {
        return largo;
    }

    public void setLargo(String largo) {
        this.largo = largo;
    }

    public String getPuertas() {
        return puertas;
    }

    public void setPuertas(String puertas) {
        this.puertas = puertas;
    }

    public String getIdTipoCombustible() {
        return idTipoCombustible;
    }

    public void setIdTipoCombustible(String idTipoCombustible) {
        this.idTipoCombustible = idTipoCombustible;
    }

    public String getTipoCombustible() {
        return tipoCombustible;
    }

    public void setTipoCombustible(String tipoCombustible) {
        this.tipoCombustible = tipoCombustible;
    }

    @Override
    public String toString() {
        // Fields print in a fixed order that differs from the declaration order: puertas comes
        // last, and the two fuel fields share a single tipoCombustible label joined by "-". So an
        // id "a" with a name "b" prints as tipoCombustible=a-b, and two unset values print as
        // tipoCombustible=null-null.
        return "DatosTecnicosDTO{" +
                "capacidadCarga=" + capacidadCarga +
                ", pesoBrutoVehicular=" + pesoBrutoVehicular +
                ", noEjes=" + noEjes +
                ", noLlantas=" + noLlantas +
                ", alto=" + alto +
                ", ancho=" + ancho +
                ", largo=" + largo +
                ", tipoCombustible=" +  idTipoCombustible + "-" + tipoCombustible +
                ", puertas=" + puertas +
                '}';
    }
}
