/*
 * Command-line demo. It loads the client's signing key and RUNT's certificate from a key folder,
 * builds a client and negotiates a query key. It then runs every query once, printing each result
 * as JSON, re-applies the certificate and always closes the client. The nine arguments are
 * positional.
 */
package co.com.calvetia.sdk.ejemplo;

import co.com.calvetia.sdk.aseguradoras.api.ClienteRunt;
import co.com.calvetia.sdk.aseguradoras.impl.ClienteRuntBuilder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

/**
 * Ejemplo de uso del cliente: negocia la llave, hace cada consulta e imprime sus resultados en JSON.
 * Argumentos: servidor, puerto, carpeta de llaves, id del cliente, clave de &lt;id&gt;.p12, placa, VIN,
 * tipo y número de documento.
 */
public class Ejemplo {

    private static final ObjectMapper JSON = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        // With fewer than nine arguments, these reads throw ArrayIndexOutOfBoundsException before
        // anything connects.
        File llaves = new File(args[2]);
        String id = args[3];
        char[] clave = args[4].toCharArray();
        String placa = args[5];
        String vin = args[6];
        String tipoDocumento = args[7];
        String documento = args[8];

        KeyStore almacen = KeyStore.getInstance("PKCS12");
        // The keystore file is named after the client id, and the key inside uses that id as its
        // alias and the store's password.
        try (InputStream in = new FileInputStream(new File(llaves, id + ".p12"))) {
            almacen.load(in, clave);
        }
        Certificate certificadoRunt;
        try (InputStream in = new FileInputStream(new File(llaves, "runt.cer"))) {
            certificadoRunt = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }

        ClienteRunt cliente = new ClienteRuntBuilder()
                .servidor(args[0])
                .puerto(Integer.parseInt(args[1]))
                .idCliente(id)
                .llaveFirmaDigital((PrivateKey) almacen.getKey(id, clave))
                .llavePublicaRunt(certificadoRunt.getPublicKey())
                .build();
        try {
            // Negotiation comes first, because the queries that follow use the key it sets up in
            // the client.
            imprimir("Llave de consulta", cliente.negociarLlaveConsulta());
            imprimir("Vehículo por placa", cliente.consultarVehiculoPorPlaca(placa));
            imprimir("Vehículo por VIN", cliente.consultarVehiculoPorVin(vin));
            imprimir("Vehículo por placa y propietario",
                    cliente.consultarVehiculoPorPlacayPropietario(placa, tipoDocumento, documento));
            // The full plate argument is passed as the fragment for both owner searches.
            imprimir("Vehículos del propietario", cliente.consultarVehiculoPorFragmento(placa, tipoDocumento, documento));
            imprimir("Motos del propietario", cliente.consultarMotoPorFragmento(placa, tipoDocumento, documento));
            imprimir("Conductor", cliente.consultarConductor(tipoDocumento, documento));
            // Re-applies the same RUNT certificate loaded above, so the client keeps the key it
            // already trusts.
            cliente.actualizarCertificado(certificadoRunt);
            System.out.println("Certificado del RUNT actualizado");
        } finally {
            // Runs even when a query throws, so the client is always closed.
            cliente.terminar();
        }
    }

    private static void imprimir(String etiqueta, Object resultado) throws Exception {
        // A null result, such as an unknown plate, prints as null.
        System.out.println(etiqueta + ": " + JSON.writeValueAsString(resultado));
    }
}
