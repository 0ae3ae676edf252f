/*
 * Sends RUNT queries as JSON POSTs over a single JAX-RS client whose registered SignerInterceptor
 * signs every outgoing body and checks every incoming one. Each query method fills a request DTO,
 * adds the client-id header through configurarPeticion, posts to a path under the shared base
 * target and hands the response to leerRespuesta. The interceptor signs with the key given at
 * construction until negociarLlaveConsulta succeeds and installs a newly agreed HMAC key. The
 * Client and target live for the whole instance, and terminar closes them.
 */
package co.com.calvetia.sdk.aseguradoras.impl;

import co.com.calvetia.sdk.aseguradora.api.ConfirmacionLlave;
import co.com.calvetia.sdk.aseguradora.api.ConsultaConductor;
import co.com.calvetia.sdk.aseguradora.api.ConsultaVehiculo;
import co.com.calvetia.sdk.aseguradora.api.Encabezados;
import co.com.calvetia.sdk.aseguradora.api.InformacionConductorDTO;
import co.com.calvetia.sdk.aseguradora.api.SolicitudLlave;
import co.com.calvetia.sdk.aseguradora.api.Vehiculo;
import co.com.calvetia.sdk.aseguradora.api.VehiculosFragmento;
import co.com.calvetia.sdk.aseguradoras.api.ClienteRunt;
import co.com.calvetia.sdk.aseguradoras.exception.ConfiguracionInvalidaException;
import co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;

import javax.ws.rs.Produces;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

/**
 * Cliente que permite a empresas consultar información de un vehículo o entidad
 * en el RUNT
 *
 */
class ClienteRuntImpl implements ClienteRunt {

    private final Client client;
    /**
     * idCliente is read on every request, and llavePublicaRunt is rewritten by
     * actualizarCertificado. The key fields are otherwise read only when the interceptor is built.
     */
    private final InfoAseguradora infoAseguradora;
    private final WebTarget target;
    private static final String URL_VEHICULO = "/vehiculos";
    private static final String URL_CONDUCTOR = "/conductor";
    /**
     * This header value makes SignerInterceptor sign the body with the RSA private key instead of
     * the HMAC key. The interceptor then overwrites this same header with the signature.
     */
    private static final String ADMIN_REQUEST = "ADMIN";
    /**
     * Kept so that the session key and the RUNT public key can be swapped later without rebuilding
     * the Client.
     */
    private final SignerInterceptor interceptor;

    public ClienteRuntImpl(InfoAseguradora infoAseguradora, String servidor, int port, String contexto) {
        this.infoAseguradora = infoAseguradora;
        client = ClientBuilder.newClient();
        client.register(JsonBodyManager.class);
        // The interceptor receives the HMAC key, the RSA signing key and the RUNT verification
        // key. Registering the instance makes every request and response of this Client pass
        // through it.
        interceptor = new SignerInterceptor(infoAseguradora.llavePrivada, infoAseguradora.llaveAsimetricaPrivada, infoAseguradora.llavePublicaRunt);
        client.register(interceptor);
        // The base target is built once by string concatenation. Each method appends its own path,
        // such as /vehiculos or /admin/generarLlave.
        target = client.target("https://" + servidor + ":" + port + "/" + contexto + "/consulta/");
    }

    /**
     * Makes two admin round trips: generarLlave returns a new key, and validarLlave must echo it
     * back. Both requests are RSA-signed because they carry the ADMIN marker. The interceptor's
     * HMAC key is replaced only after the echo matches, so a failed negotiation leaves the
     * previous key in use.
     */
    @Override
    @Produces("text/plain")
    public String negociarLlaveConsulta() throws ErrorConsultaRuntException {
        Invocation.Builder requestBuilder = target.path("/admin/generarLlave").request();
        configurarPeticion(requestBuilder);
        // Marca la petición para que se firme con la llave asimétrica
        requestBuilder.header(Encabezados.ENCABEZADO_FIRMA_RUNT, ADMIN_REQUEST);
        SolicitudLlave solicitudLlave = new SolicitudLlave();
        solicitudLlave.setIdUsuario(infoAseguradora.idCliente);
        Invocation invocation = requestBuilder.buildPost(Entity.json(solicitudLlave));
        Response resp = invocation.invoke();
        // A non-2xx reply stops the negotiation here with ErrorConsultaRuntException, before any
        // key is changed.
        String llave = leerRespuesta(resp, String.class);
        //Se requiere verificar la llave
        Invocation.Builder confirmationRequestBuilder = target.path("/admin/validarLlave").request();
        configurarPeticion(confirmationRequestBuilder);
        confirmationRequestBuilder.header(Encabezados.ENCABEZADO_FIRMA_RUNT, ADMIN_REQUEST);
        ConfirmacionLlave confirmacionLlave = new ConfirmacionLlave();
        confirmacionLlave.setLlave(llave);
        confirmacionLlave.setIdUsuario(infoAseguradora.idCliente);

        Invocation confirmacionInv = confirmationRequestBuilder.buildPost(Entity.json(confirmacionLlave));
        Response confResponse = confirmacionInv.invoke();
        String llaveConfirmada = leerRespuesta(confResponse, String.class);
        // The comparison is exact, so a confirmed key that differs even in case also leads to the
        // exception.
        if (llave.equals(llaveConfirmada)) {
            interceptor.actualizarLlaveConsulta(llave);
            return llave;
        } else {
            throw new ErrorConsultaRuntException("Error validando la llave con el servidor");
        }
    }

    /**
     * The interceptor is updated first. If the certificate's key cannot start SHA1withRSA
     * verification, the exception leaves before infoAseguradora is touched, so both keep the
     * previous key.
     */
    @Override
    public void actualizarCertificado(Certificate certificado) throws ErrorConsultaRuntException {
        try {
            interceptor.actualizarLlavePublica(certificado.getPublicKey());
            infoAseguradora.llavePublicaRunt = certificado.getPublicKey();
        } catch (GeneralSecurityException ex) {
            throw new ErrorConsultaRuntException("El certificado del RUNT no es utilizable", ex);
        }
    }

    /**
     * All vehicle lookups post to the same /vehiculos path. The tipoConsulta value in the body
     * tells PLACA, FRAGMENTO and VIN requests apart; here only the plate is filled.
     */
    @Override
    public Vehiculo consultarVehiculoPorPlaca(String placa) throws ErrorConsultaRuntException {
        ConsultaVehiculo consultaVehiculo = new ConsultaVehiculo();
        consultaVehiculo.setTipoConsulta(ConsultaVehiculo.TipoConsulta.PLACA);
        consultaVehiculo.setNoPlaca(placa);
        consultaVehiculo.setIdUsuario(infoAseguradora.idCliente);
        Invocation.Builder requestBuilder = target.path(URL_VEHICULO).request();
        configurarPeticion(requestBuilder);
        Response resp = requestBuilder.post(Entity.json(consultaVehiculo));
        return leerRespuesta(resp, Vehiculo.class);
    }

    /**
     * Uses the same path as the plate lookup, with FRAGMENTO, tipoVehiculo VEHICULO and the
     * owner's document fields. The reply is read as VehiculosFragmento rather than a single
     * Vehiculo.
     */
    @Override
    public VehiculosFragmento consultarVehiculoPorFragmento(String placa, String tipoDocumento, String documento) throws ErrorConsultaRuntException {
        ConsultaVehiculo consultaVehiculo = new ConsultaVehiculo();
        consultaVehiculo.setTipoConsulta(ConsultaVehiculo.TipoConsulta.FRAGMENTO);
        consultaVehiculo.setTipoVehiculo(ConsultaVehiculo.TipoVehiculo.VEHICULO);
        consultaVehiculo.setNoPlaca(placa);
        consultaVehiculo.setNoDocumento(documento);
        consultaVehiculo.setTipoDocumento(tipoDocumento);
        consultaVehiculo.setIdUsuario(infoAseguradora.idCliente);
        Invocation.Builder requestBuilder = target.path(URL_VEHICULO).request();
        configurarPeticion(requestBuilder);
        Response resp = requestBuilder.post(Entity.json(consultaVehiculo));
        return leerRespuesta(resp, VehiculosFragmento.class);
    }

    @Override
    public VehiculosFragmento consultarMotoPorFragmento(String placa, String tipoDocumento, String documento) throws ErrorConsultaRuntException {
        ConsultaVehiculo consultaVehiculo = new ConsultaVehiculo();
        consultaVehiculo.setTipoConsulta(ConsultaVehiculo.TipoConsulta.FRAGMENTO);
        consultaVehiculo.setTipoVehiculo(ConsultaVehiculo.TipoVehiculo.MOTO);
        consultaVehiculo.setNoPlaca(placa);
        consultaVehiculo.setNoDocumento(documento);
        consultaVehiculo.setTipoDocumento(tipoDocumento);
        consultaVehiculo.setIdUsuario(infoAseguradora.idCliente);
        Invocation.Builder requestBuilder = target.path(URL_VEHICULO).request();
        configurarPeticion(requestBuilder);
        Response resp = requestBuilder.post(Entity.json(consultaVehiculo));
        return leerRespuesta(resp, VehiculosFragmento.class);
    }

    /**
     * Keeps tipoConsulta PLACA, as the plate-only lookup does, and adds the owner's document
     * fields instead of switching to FRAGMENTO.
     */
    @Override
    public Vehiculo consultarVehiculoPorPlacayPropietario(String placa, String tipoDocumento, String noDocumento) throws ErrorConsultaRuntException {
        ConsultaVehiculo consultaVehiculo = new ConsultaVehiculo();
        consultaVehiculo.setTipoConsulta(ConsultaVehiculo.TipoConsulta.PLACA);
        consultaVehiculo.setNoPlaca(placa);
        consultaVehiculo.setIdUsuario(infoAseguradora.idCliente);
        consultaVehiculo.setTipoDocumento(tipoDocumento);
        consultaVehiculo.setNoDocumento(noDocumento);
        Invocation.Builder requestBuilder = target.path(URL_VEHICULO).request();
        configurarPeticion(requestBuilder);
        Response resp = requestBuilder.post(Entity.json(consultaVehiculo));
        return leerRespuesta(resp, Vehiculo.class);
    }

    @Override
    public Vehiculo consultarVehiculoPorVin(String vin) throws ErrorConsultaRuntException {
        ConsultaVehiculo consultaVehiculo = new ConsultaVehiculo();
        consultaVehiculo.setTipoConsulta(ConsultaVehiculo.TipoConsulta.VIN);
        consultaVehiculo.setNoVin(vin);
        consultaVehiculo.setIdUsuario(infoAseguradora.idCliente);
        Invocation.Builder requestBuilder = target.path(URL_VEHICULO).request();
        configurarPeticion(requestBuilder);
        Response resp = requestBuilder.post(Entity.json(consultaVehiculo));
        return leerRespuesta(resp, Vehiculo.class);
    }

    /**
     * Lee la respuesta del servidor, o lanza la excepción si este no la atendió.
     */
    private static <T> T leerRespuesta(Response resp, Class<T> tipo) throws ErrorConsultaRuntException {
        // Any status outside 200-299 throws with the numeric code, so a 404 gives a message ending
        // in 404, and the body is left unread.
        if (resp.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL) {
            throw new ErrorConsultaRuntException("El servidor del RUNT rechazó la petición: " + resp.getStatus());
        }
        // readEntity runs the body through SignerInterceptor. A bad signature therefore comes out
        // of here as a WebApplicationException with status 403, not as ErrorConsultaRuntException,
        // and a response with no signature header yields null.
        return resp.readEntity(tipo);
    }

    /**
     * Checked on every request, not only in the builder, because idCliente is a public mutable
     * field. This header is the only client identity sent by consultarConductor, whose body has no
     * user id.
     */
    private void configurarPeticion(Invocation.Builder requestBuilder) {
        if (infoAseguradora.idCliente == null) {
            throw new ConfiguracionInvalidaException("Debe registar su identificador de cliente.");
        }
        requestBuilder.header(Encabezados.ENCABEZADO_ID_USUARIO, infoAseguradora.idCliente);
    }

    @Override
    public void terminar() {
        // Closing the Client also closes the target derived from it. JAX-RS then rejects further
        // calls on this instance with IllegalStateException.
        client.close();
    }

    /**
     * Posts to /conductor with only the document type and number in the body.
     */
    @Override
    public InformacionConductorDTO consultarConductor(String tipoDocumento, String numeroDocumento) throws ErrorConsultaRuntException {
        ConsultaConductor consulta = new ConsultaConductor();
        consulta.setTipoDocumento(tipoDocumento);
        consulta.setNumeroDocumento(numeroDocumento);
        Invocation.Builder requestBuilder = target.path(URL_CONDUCTOR).request();
        configurarPeticion(requestBuilder);
        Response resp = requestBuilder.post(Entity.json(consulta));
        return leerRespuesta(resp, InformacionConductorDTO.class);
    }

}
