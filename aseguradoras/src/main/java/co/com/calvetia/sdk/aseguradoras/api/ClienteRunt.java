package co.com.calvetia.sdk.aseguradoras.api;

import co.com.calvetia.sdk.aseguradora.api.InformacionConductorDTO;
import co.com.calvetia.sdk.aseguradora.api.Vehiculo;
import co.com.calvetia.sdk.aseguradora.api.VehiculosFragmento;
import co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException;

import java.security.cert.Certificate;

/**
 * Clase encargada de desarrollar las consultas a los webservices del Runt
 */
public interface ClienteRunt {

    /**
     * Método usado para negociar con el servidor del RUNT la llave de
     * interacción para hacer llamados al servidor.
     *
     * @return Cadena con el nuevo identificador de sesión.
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    String negociarLlaveConsulta() throws ErrorConsultaRuntException;

    /**
     * Método usado para actualizar el certificado digital para el cifrado de
     * información sensible.
     *
     * @param certificado Nuevo certificado a refrescar.
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    void actualizarCertificado(Certificate certificado) throws ErrorConsultaRuntException;

    /**
     * Realiza la consulta de un vehículo por placa
     *
     * @param placa placa de la que se desea consultar su información
     * @return La información del vehículo o null si no existe
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    Vehiculo consultarVehiculoPorPlaca(String placa) throws ErrorConsultaRuntException;

    /**
     * Búsqueda parcial por propietario. Este tipo de búsqueda devuelve un listado de
     * vehículos en el que un propietario figura sin especificar si es el actual,
     * pignorario u otro rol.
     *
     * @param placa placa a consultar
     * @param tipoDocumento tipo de documento del propietario
     * @param documento numero de documento del propietario
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    VehiculosFragmento consultarVehiculoPorFragmento(String placa, String tipoDocumento, String documento)
            throws ErrorConsultaRuntException;

    /**
     * Búsqueda parcial por propietario para motos. Este tipo de búsqueda devuelve un listado de
     * motos en el que un propietario figura sin especificar si es el actual,
     * pignorario u otro rol.
     *
     * @param placa placa a consultar
     * @param tipoDocumento tipo de documento del propietario
     * @param documento numero de documento del propietario
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    VehiculosFragmento consultarMotoPorFragmento(String placa, String tipoDocumento, String documento)
            throws ErrorConsultaRuntException;

    /**
     * Realiza la consulta de un vehículo por placa y propietario.
     *
     * @param placa placa a consultar
     * @param tipoDocumento tipo de documento del propietario
     * @param noDocumento numero de documento del propietario
     * @return información de un vehículo completa o nulo en caso de no existir un vehículo
     * que coincida con la placa y número de documento.
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    Vehiculo consultarVehiculoPorPlacayPropietario(String placa, String tipoDocumento, String noDocumento)
            throws ErrorConsultaRuntException;

    /**
     * Realiza la consulta de un vehículo por VIN
     *
     * @param vin serial del vehículo
     * @return La información del vehículo o null si no existe
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    Vehiculo consultarVehiculoPorVin(String vin) throws ErrorConsultaRuntException;

    /**
     * Consulta la información de un conductor
     * @param tipoDocumento tipo de documento del conductor
     * @param numeroDocumento numero de documento
     * @throws co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException
     */
    InformacionConductorDTO consultarConductor(String tipoDocumento, String numeroDocumento)
            throws ErrorConsultaRuntException;

    /**
     * Libera los recursos necesarios para la consulta
     */
    void terminar();
}
