/*
 * Bundles a driver's licences with their fines and infractions, as a driver query returns them.
 * Either field stays null when the JSON omits it. Each licence exposes a list of details that the
 * tests read by category.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;
import java.util.List;

/**
 * Clase DTO para la información de un conductor.
 *
 */
public class InformacionConductorDTO implements Serializable {

    private List<LicenciasConduccion> licencias;
    private MultasEInfracciones multasEInfracciones;

    public List<LicenciasConduccion> getLicencias() {
        return licencias;
    }

    public void setLicencias(List<LicenciasConduccion> licencias) {
        this.licencias = licencias;
    }

    public MultasEInfracciones getMultasEInfracciones() {
        return multasEInfracciones;
    }

    public void setMultasEInfracciones(MultasEInfracciones multasEInfracciones) {
        this.multasEInfracciones = multasEInfracciones;
    }
}
