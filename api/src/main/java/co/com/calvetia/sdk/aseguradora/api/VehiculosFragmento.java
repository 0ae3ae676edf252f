/*
 * Wraps the vehicles matching a partial plate and an owner; the tests expect null, not an empty
 * list, when none match.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;
import java.util.List;

/**
 * Vehículos hallados en una búsqueda parcial por propietario.
 *
 */
public class VehiculosFragmento implements Serializable {

    private List<Vehiculo> vehiculos;

    public List<Vehiculo> getVehiculos() {
        return vehiculos;
    }

    public void setVehiculos(List<Vehiculo> vehiculos) {
        this.vehiculos = vehiculos;
    }
}
