/*
 * Starts one local HTTPS test server for the whole class. Before each test it builds a fresh
 * client against that server and negotiates a query key. The tests cover each query the client
 * offers, absent records (null) versus refused requests (exceptions), concurrent use of one
 * client, reuse of a known key, swapping the RUNT certificate, and closing. Expected plates, VINs
 * and documents must match the records in the data file handed to the server.
 */
package co.com.calvetia.sdk.aseguradoras.impl;

import co.com.calvetia.sdk.aseguradora.api.InformacionConductorDTO;
import co.com.calvetia.sdk.aseguradora.api.Vehiculo;
import co.com.calvetia.sdk.aseguradora.api.VehiculosFragmento;
import co.com.calvetia.sdk.aseguradoras.api.ClienteRunt;
import co.com.calvetia.sdk.aseguradoras.exception.ConfiguracionInvalidaException;
import co.com.calvetia.sdk.aseguradoras.exception.ErrorConsultaRuntException;
import co.com.calvetia.sdk.stubs.ServidorRunt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.ws.rs.WebApplicationException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * Cada trabajo del cliente, con el cliente real, contra el servidor RUNT de prueba de stubs/.
 */
public class ClienteRuntTest {

    /**
     * Resolved against the working directory, so the tests must run from a module folder beside
     * stubs for the key files to be found.
     */
    private static final File LLAVES = new File("../stubs/llaves");
    private static final char[] CLAVE = "cambiame".toCharArray();
    private static ServidorRunt servidor;
    private static PrivateKey llaveAseguradora;
    private ClienteRunt cliente;

    @BeforeClass
    public static void arrancar() throws Exception {
        // Port 0 lets the server take any free port; builder later reads the actual port through
        // getPuerto.
        servidor = new ServidorRunt(0, LLAVES, new File("../stubs/datos.json"), CLAVE);
        // El servidor de prueba solo atiende HTTPS, con el certificado de runt.p12.
        System.setProperty("javax.net.ssl.trustStore", new File(LLAVES, "runt.p12").getPath());
        // Set before any client connects, since the default SSL context reads these properties
        // only once, when it is first created.
        System.setProperty("javax.net.ssl.trustStorePassword", new String(CLAVE));
        KeyStore almacen = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(LLAVES, "aseguradora1.p12"))) {
            almacen.load(in, CLAVE);
        }
        // The signing key sits under the alias aseguradora1 and uses the store's password; it
        // pairs with the client id that builder sets.
        llaveAseguradora = (PrivateKey) almacen.getKey("aseguradora1", CLAVE);
    }

    @AfterClass
    public static void detener() {
        servidor.detener();
    }

    static Certificate certificado(String nombre) throws Exception {
        try (InputStream in = new FileInputStream(new File(LLAVES, nombre))) {
            return CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    /**
     * Shared client setup. Only the certificate whose public key the client trusts as RUNT's
     * varies, so a test can pass a wrong one.
     */
    static ClienteRuntBuilder builder(String certificadoRunt) throws Exception {
        return new ClienteRuntBuilder().idCliente("aseguradora1").servidor("localhost").puerto(servidor.getPuerto())
                .llaveFirmaDigital(llaveAseguradora).llavePublicaRunt(certificado(certificadoRunt).getPublicKey());
    }

    @Before
    public void negociar() throws Exception {
        // A new client for every test, so closing it in terminarCierraElCliente affects no other
        // test; the key is negotiated up front because the queries assume it.
        cliente = builder("runt.cer").build();
        assertNotNull(cliente.negociarLlaveConsulta());
    }

    @Test(expected = ConfiguracionInvalidaException.class)
    public void construirSinIdClienteFalla() {
        new ClienteRuntBuilder().servidor("localhost").build();
    }

    @Test
    public void consultarVehiculoPorPlaca() throws Exception {
        Vehiculo vehiculo = cliente.consultarVehiculoPorPlaca("ABC123");
        assertEquals("9BWZZZ377VT004251", vehiculo.getNoVin());
        assertEquals("GASOLINA", vehiculo.getDatosTecnicos().getTipoCombustible());
        assertEquals("BANCO UNO", vehiculo.getLimitacionesPropiedad().get(0).getEntidadJuridica());
        // An unknown plate gives null rather than an exception.
        assertNull(cliente.consultarVehiculoPorPlaca("ZZZ999"));
    }

    @Test
    public void consultasSimultaneasConElMismoCliente() throws Exception {
        // Eight threads share one client across 400 queries. Future.get rethrows any failed query,
        // so a single error fails the test.
        ExecutorService hilos = Executors.newFixedThreadPool(8);
        List<Future<Vehiculo>> consultas = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            consultas.add(hilos.submit(() -> cliente.consultarVehiculoPorPlaca("ABC123")));
        }
        for (Future<Vehiculo> consulta : consultas) {
            assertEquals("ABC123", consulta.get().getNoPlaca());
        }
        hilos.shutdown();
    }

    @Test
    public void consultarVehiculoPorVin() throws Exception {
        assertEquals("FGH789", cliente.consultarVehiculoPorVin("1HGCM82633A000003").getNoPlaca());
        assertNull(cliente.consultarVehiculoPorVin("NOEXISTE"));
    }

    @Test
    public void consultarVehiculoPorPlacayPropietario() throws Exception {
        assertEquals("ABC123", cliente.consultarVehiculoPorPlacayPropietario("ABC123", "C", "1010").getNoPlaca());
        // The same plate with another owner document gives null, so the owner must match as well.
        assertNull(cliente.consultarVehiculoPorPlacayPropietario("ABC123", "C", "2020"));
    }

    @Test
    public void consultarPorFragmentoSeparaVehiculosYMotos() throws Exception {
        VehiculosFragmento carros = cliente.consultarVehiculoPorFragmento("AB", "C", "1010");
        // The fragment AB for owner C 1010 matches two cars and, in a separate query, one
        // motorcycle; the index checks rely on the order of the data file.
        assertEquals(2, carros.getVehiculos().size());
        assertEquals("ABD456", carros.getVehiculos().get(1).getNoPlaca());
        VehiculosFragmento motos = cliente.consultarMotoPorFragmento("AB", "C", "1010");
        assertEquals(1, motos.getVehiculos().size());
        assertEquals("ABE12F", motos.getVehiculos().get(0).getNoPlaca());
        // An owner with no matching motorcycles gives null, not an empty fragment.
        assertNull(cliente.consultarMotoPorFragmento("AB", "C", "2020"));
    }

    @Test
    public void consultarConductor() throws Exception {
        InformacionConductorDTO conductor = cliente.consultarConductor("C", "1010");
        assertEquals("A2", conductor.getLicencias().get(0).getDetalles().get(1).getCategoria());
        assertEquals("NO", conductor.getMultasEInfracciones().getTieneMultas());
        // An unknown document gives null, as with vehicles.
        assertNull(cliente.consultarConductor("C", "3030"));
    }

    @Test
    public void llavePrivadaConsultaEvitaNegociar() throws Exception {
        // Negotiating again here hands the new key to a second client, which then queries without
        // negotiating itself.
        String llave = cliente.negociarLlaveConsulta();
        ClienteRunt otro = builder("runt.cer").llavePrivadaConsulta(llave).build();
        assertEquals("ABC123", otro.consultarVehiculoPorVin("9BWZZZ377VT004251").getNoPlaca());
        otro.terminar();
    }

    @Test
    public void peticionRechazadaDaError() throws Exception {
        try {
            // An id the server does not accept makes negotiation throw ErrorConsultaRuntException.
            builder("runt.cer").idCliente("no-registrada").build().negociarLlaveConsulta();
            fail("Una solicitud de llave rechazada no debe dar una llave");
        } catch (ErrorConsultaRuntException esperada) {
            // El servidor respondió 403.
        }
        try {
            // A key the server never issued also throws. A refused query is therefore never
            // mistaken for a missing vehicle, which would give null.
            builder("runt.cer").llavePrivadaConsulta("bm8gbmVnb2NpYWRh").build().consultarVehiculoPorPlaca("ABC123");
            fail("Una consulta rechazada no debe pasar por un vehículo inexistente");
        } catch (ErrorConsultaRuntException esperada) {
            // El servidor respondió 403.
        }
    }

    @Test
    public void actualizarCertificadoPermiteNegociar() throws Exception {
        // With the insurer's own certificate trusted in place of RUNT's, negotiation is expected
        // to fail with a WebApplicationException carrying status 403.
        ClienteRunt otro = builder("aseguradora1.cer").build();
        try {
            otro.negociarLlaveConsulta();
            fail("La respuesta firmada por el RUNT no debe aceptarse con otra llave");
        } catch (WebApplicationException esperada) {
            assertEquals(403, esperada.getResponse().getStatus());
        }
        // Swapping in RUNT's certificate on the same client then lets negotiation succeed without
        // rebuilding it.
        otro.actualizarCertificado(certificado("runt.cer"));
        assertNotNull(otro.negociarLlaveConsulta());
        otro.terminar();
    }

    @Test
    public void terminarCierraElCliente() throws Exception {
        // Closes the per-test client; any later query is expected to throw IllegalStateException.
        cliente.terminar();
        try {
            cliente.consultarVehiculoPorPlaca("ABC123");
            fail("El cliente terminado no debe consultar");
        } catch (IllegalStateException esperada) {
            // El cliente JAX-RS ya está cerrado.
        }
    }
}
