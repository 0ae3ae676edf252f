/*
 * Describes a vehicle lookup request built on Mensaje. The caller picks a TipoConsulta and fills
 * in whichever of the plate, VIN, vehicle type and document fields it needs. The class ties no
 * field to a query type and checks nothing, so every field declared here is optional and starts as
 * null.
 */
package co.com.calvetia.sdk.aseguradora.api;

public class ConsultaVehiculo extends Mensaje {

    /** Tipo de consulta. */
    private TipoConsulta tipoConsulta;

    /** Número de placa. */
    private String noPlaca;

    /** Número VIN. */
    private String noVin;

    /** Tipo de vehículo. */
    private TipoVehiculo tipoVehiculo;

    /** Tipo de documento. */
    private String tipoDocumento;

    /** Número de documento. */
    private String noDocumento;

    /**
     * The query kind comes from this closed set of four constants, but the setter also accepts
     * null, and nothing here requires the matching field (for example noPlaca for PLACA) to be
     * filled.
     */
    public enum TipoConsulta {
        PLACA, FRAGMENTO, VIN, CONDUCTOR
    }

    /**
     * Limits tipoVehiculo to these two constants or null.
     */
    public enum TipoVehiculo {
        MOTO, VEHICULO
    }

    public TipoConsulta getTipoConsulta() {
        return tipoConsulta;
    }

    public void setTipoConsulta(TipoConsulta tipoConsulta) {
        this.tipoConsulta = tipoConsulta;
    }

    public String getNoPlaca() {
        return noPlaca;
    }

    public void setNoPlaca(String noPlaca) {
        this.noPlaca = noPlaca;
    }

    public String getNoVin() {
        return noVin;
    }

    public void setNoVin(String noVin) {
        this.noVin = noVin;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getNoDocumento() {
        return noDocumento;
    }

    public void setNoDocumento(String noDocumento) {
        this.noDocumento = noDocumento;
    }

    public TipoVehiculo getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(TipoVehiculo tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

}
