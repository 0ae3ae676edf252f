/*
 * Runs an HTTPS server on the loopback address, using the key in runt.p12 for both TLS and
 * response signatures, and answers from a JSON data file loaded once at startup. A client must
 * first call generarLlave and then validarLlave, each with a body signed SHA1withRSA and checked
 * against that client's <id>.cer: the first issues a random 32-byte Base64 key and holds it as
 * pending, and the second makes it the active query key only if it matches the pending key, which
 * is consumed either way. Only then do the vehiculos and conductor paths accept requests, checking
 * an HmacSHA256 of the body under the active key and signing the JSON reply with the same key. Any
 * failure in handling gives a bodiless 403, and any other path gives 404.
 */
package co.com.calvetia.sdk.stubs;

import co.com.calvetia.sdk.aseguradora.api.ConfirmacionLlave;
import co.com.calvetia.sdk.aseguradora.api.ConsultaConductor;
import co.com.calvetia.sdk.aseguradora.api.ConsultaVehiculo;
import co.com.calvetia.sdk.aseguradora.api.Encabezados;
import co.com.calvetia.sdk.aseguradora.api.InformacionConductorDTO;
import co.com.calvetia.sdk.aseguradora.api.Vehiculo;
import co.com.calvetia.sdk.aseguradora.api.VehiculosFragmento;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the RUNT consultation server, which can't be had here: a small HTTPS server on
 * this machine's loopback (TLS with the key of runt.p12) that speaks the protocol of
 * ClienteRuntImpl and SignerInterceptor and answers from a JSON data file. Negotiated keys live
 * in memory only.
 */
public class ServidorRunt {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String FIRMA = Encabezados.ENCABEZADO_FIRMA_RUNT;

    private final HttpServer servidor;
    private final File llaves;
    private final PrivateKey llaveRunt;
    private final Datos datos;
    private final SecureRandom aleatorio = new SecureRandom();
    private final Map<String, String> llavesGeneradas = new ConcurrentHashMap<>();
    private final Map<String, String> llavesConsulta = new ConcurrentHashMap<>();

    /** Contenido del archivo de datos. */
    public static class Datos {
        public List<RegistroVehiculo> vehiculos;
        public List<RegistroConductor> conductores;
    }

    /** Un vehículo junto al documento de su propietario. */
    public static class RegistroVehiculo {
        public String tipoDocumento;
        public String noDocumento;
        public ConsultaVehiculo.TipoVehiculo tipoVehiculo;
        public Vehiculo vehiculo;
    }

    /** Un conductor con su documento. */
    public static class RegistroConductor {
        public String tipoDocumento;
        public String numeroDocumento;
        public InformacionConductorDTO informacion;
    }

    /**
     * Arranca el servidor.
     *
     * @param puerto puerto local, 0 para uno libre
     * @param llaves carpeta con runt.p12 y el certificado &lt;id&gt;.cer de cada cliente
     * @param datos archivo JSON con los vehículos y conductores
     * @param clave clave de runt.p12
     */
    public ServidorRunt(int puerto, File llaves, File datos, char[] clave) throws Exception {
        this.llaves = llaves;
        KeyStore almacen = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(llaves, "runt.p12"))) {
            almacen.load(in, clave);
        }
        llaveRunt = (PrivateKey) almacen.getKey("runt", clave);
        this.datos = MAPPER.readValue(datos, Datos.class);
        KeyManagerFactory llavesTls = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        llavesTls.init(almacen, clave);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(llavesTls.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        servidor = https;
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    public int getPuerto() {
        return servidor.getAddress().getPort();
    }

    public void detener() {
        servidor.stop(0);
    }

    /** Argumentos: puerto, carpeta de llaves, archivo de datos, clave de runt.p12. */
    public static void main(String[] args) throws Exception {
        ServidorRunt runt = new ServidorRunt(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]),
                args[3].toCharArray());
        System.out.println("Servidor RUNT de prueba en https://localhost:" + runt.getPuerto());
    }

    private void atender(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getPath();
        String id = intercambio.getRequestHeaders().getFirst(Encabezados.ENCABEZADO_ID_USUARIO);
        String firma = intercambio.getRequestHeaders().getFirst(FIRMA);
        try {
            byte[] cuerpo = leer(intercambio.getRequestBody());
            if (ruta.endsWith("/admin/generarLlave") || ruta.endsWith("/admin/validarLlave")) {
                Signature verificador = Signature.getInstance("SHA1withRSA");
                try (InputStream in = new FileInputStream(new File(llaves, id + ".cer"))) {
                    verificador.initVerify(CertificateFactory.getInstance("X.509").generateCertificate(in));
                }
                verificador.update(cuerpo);
                if (!verificador.verify(Base64.getDecoder().decode(firma))) {
                    throw new SecurityException("firma RSA inválida");
                }
                String llave;
                if (ruta.endsWith("/generarLlave")) {
                    byte[] bytes = new byte[32];
                    aleatorio.nextBytes(bytes);
                    llave = Base64.getEncoder().encodeToString(bytes);
                    llavesGeneradas.put(id, llave);
                } else {
                    llave = MAPPER.readValue(cuerpo, ConfirmacionLlave.class).getLlave();
                    if (!llave.equals(llavesGeneradas.remove(id))) {
                        throw new SecurityException("llave no emitida");
                    }
                    llavesConsulta.put(id, llave);
                }
                byte[] respuesta = llave.getBytes(StandardCharsets.UTF_8);
                Signature firmador = Signature.getInstance("SHA1withRSA");
                firmador.initSign(llaveRunt);
                firmador.update(respuesta);
                responder(intercambio, "text/plain", respuesta, firmador.sign());
            } else if (ruta.endsWith("/vehiculos") || ruta.endsWith("/conductor")) {
                String llave = llavesConsulta.get(id);
                if (!MessageDigest.isEqual(hmac(llave, cuerpo), Base64.getDecoder().decode(firma))) {
                    throw new SecurityException("firma HMAC inválida");
                }
                Object respuesta = ruta.endsWith("/vehiculos")
                        ? consultarVehiculo(MAPPER.readValue(cuerpo, ConsultaVehiculo.class))
                        : consultarConductor(MAPPER.readValue(cuerpo, ConsultaConductor.class));
                byte[] json = MAPPER.writeValueAsBytes(respuesta);
                responder(intercambio, "application/json", json, hmac(llave, json));
            } else {
                intercambio.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            System.err.println("Petición rechazada " + ruta + ": " + e);
            intercambio.sendResponseHeaders(403, -1);
        } finally {
            intercambio.close();
        }
    }

    private Object consultarVehiculo(ConsultaVehiculo consulta) {
        boolean conPropietario = consulta.getTipoDocumento() != null && consulta.getNoDocumento() != null;
        List<Vehiculo> hallados = new ArrayList<>();
        for (RegistroVehiculo registro : datos.vehiculos) {
            Vehiculo vehiculo = registro.vehiculo;
            boolean delPropietario = Objects.equals(registro.tipoDocumento, consulta.getTipoDocumento())
                    && Objects.equals(registro.noDocumento, consulta.getNoDocumento());
            switch (consulta.getTipoConsulta()) {
                case PLACA:
                    if (vehiculo.getNoPlaca().equals(consulta.getNoPlaca()) && (!conPropietario || delPropietario)) {
                        return vehiculo;
                    }
                    break;
                case VIN:
                    if (vehiculo.getNoVin().equals(consulta.getNoVin())) {
                        return vehiculo;
                    }
                    break;
                case FRAGMENTO:
                    if (delPropietario && registro.tipoVehiculo == consulta.getTipoVehiculo()
                            && vehiculo.getNoPlaca().contains(consulta.getNoPlaca())) {
                        hallados.add(vehiculo);
                    }
                    break;
                default:
                    return null;
            }
        }
        if (hallados.isEmpty()) {
            return null;
        }
        VehiculosFragmento fragmento = new VehiculosFragmento();
        fragmento.setVehiculos(hallados);
        return fragmento;
    }

    private InformacionConductorDTO consultarConductor(ConsultaConductor consulta) {
        for (RegistroConductor registro : datos.conductores) {
            if (registro.tipoDocumento.equals(consulta.getTipoDocumento())
                    && registro.numeroDocumento.equals(consulta.getNumeroDocumento())) {
                return registro.informacion;
            }
        }
        return null;
    }

    private static byte[] hmac(String llave, byte[] contenido) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(llave), "HmacSHA256"));
        return mac.doFinal(contenido);
    }

    private static void responder(HttpExchange intercambio, String tipo, byte[] cuerpo, byte[] firma)
            throws IOException {
        intercambio.getResponseHeaders().add("Content-Type", tipo);
        intercambio.getResponseHeaders().add(FIRMA, Base64.getEncoder().encodeToString(firma));
        intercambio.sendResponseHeaders(200, cuerpo.length);
        try (OutputStream out = intercambio.getResponseBody()) {
            out.write(cuerpo);
        }
    }

    private static byte[] leer(InputStream in) throws IOException {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            salida.write(buffer, 0, n);
        }
        return salida.toByteArray();
    }
}
