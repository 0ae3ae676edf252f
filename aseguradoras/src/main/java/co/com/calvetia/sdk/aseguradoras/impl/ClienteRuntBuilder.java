/*
 * Collects connection settings and key material through chained setters that each return the same
 * builder, and turns them into a ClienteRuntImpl on build. Values that are never set stay null,
 * except contexto and puerto, which start with defaults. build packs the keys and client id into
 * one InfoAseguradora, which the created client keeps and uses to feed its signing interceptor.
 */
package co.com.calvetia.sdk.aseguradoras.impl;

import co.com.calvetia.sdk.aseguradoras.api.ClienteRunt;
import co.com.calvetia.sdk.aseguradoras.exception.ConfiguracionInvalidaException;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Fabrica un cliente de consulta al runt a partir de los parámetros de configuracion dados.
 */
public class ClienteRuntBuilder {

    private String idCliente;
    private String servidor;
    /**
     * Path segment placed after host and port. With the defaults, the base target ends in
     * :443/consultaAseguradora/consulta/.
     */
    private String contexto = "consultaAseguradora";
    /**
     * Standard HTTPS port, kept unless puerto is called. The value is concatenated into the URL as
     * given, with no range check.
     */
    private int puerto = 443;
    private PrivateKey llaveAsimetricaPrivada;
    private PublicKey llavePublicaRunt;
    private String llavePrivada;
    private String algoritmoAsimetrico;

    /**
     * Establece el servidor de consultas del RUNT
     *
     * @param servidor nombre del servidor de consultas del RUNT, por ejemplo:
     *                 consultas.example.
     * @return este mismo constructor.
     */
    public ClienteRuntBuilder servidor(String servidor) {
        this.servidor = servidor;
        return this;
    }

    /**
     * Establece el contexto de la URL para las consultas
     *
     * @param contexto contexto de la aplicación en el servidor
     * @return este mismo constructor.
     */
    public ClienteRuntBuilder contexto(String contexto) {
        this.contexto = contexto;
        return this;
    }

    /**
     * Establece el puerto para la conexión HTTPS
     *
     * @param puerto indica que puerto utilizar para la conexión HTTPS (SSL),
     *               por omisión 443
     * @return este mismo constructor.
     */
    public ClienteRuntBuilder puerto(int puerto) {
        this.puerto = puerto;
        return this;
    }

    /**
     * Establece el certificado digital para firmar los datos sensibles que
     * generen alguna aprobación.
     *
     * @param llaveAsimetricaPrivada llave privada para la firma asimétrica
     *                               (RSA) de los datos.
     * @return este mismo constructor.
     */
    public ClienteRuntBuilder llaveFirmaDigital(PrivateKey llaveAsimetricaPrivada) {
        this.llaveAsimetricaPrivada = llaveAsimetricaPrivada;
        return this;
    }

    /**
     * Establece la llave para firma de la mayoría de peticiones.
     *
     * @param llavePrivada llave simétrica (HMAC SHA-256) de los datos, en Base64
     * @return este mismo constructor.
     */
    public ClienteRuntBuilder llavePrivadaConsulta(String llavePrivada) {
        this.llavePrivada = llavePrivada;
        return this;
    }

    /**
     * Establece la llave pública del RUNT para la verificación de algunas
     * respuestas. Es imperativo que se establezca este valor antes de proceder
     * con la construcción de la fábrica
     *
     * @param llavePublicaRunt llave pública del RUNT para la verificar algunas
     *                         respuestas.
     * @return este mismo constructor.
     */
    public ClienteRuntBuilder llavePublicaRunt(PublicKey llavePublicaRunt) {
        this.llavePublicaRunt = llavePublicaRunt;
        return this;
    }

    /**
     * Identificador proporcionado por el RUNT para todo cliente
     *
     * @param idCliente identificador creado por el RUNT y asociado al cliente
     * @return este mismo constructor.
     */
    public ClienteRuntBuilder idCliente(String idCliente) {
        this.idCliente = idCliente;
        return this;
    }

    /**
     * Only idCliente is checked. servidor, the keys and the algorithm field are passed unchanged
     * to InfoAseguradora and ClienteRuntImpl.
     */
    public ClienteRunt build() {
        if (idCliente == null) {
            throw new ConfiguracionInvalidaException("Debe establecer el ID-Cliente");
        }
        // Each build call makes a new InfoAseguradora, so clients from the same builder do not
        // share mutable state such as a refreshed public key.
        InfoAseguradora info = new InfoAseguradora(llaveAsimetricaPrivada, llavePublicaRunt, llavePrivada, idCliente, algoritmoAsimetrico);
        // The constructor creates the JAX-RS Client and the interceptor at once, so each built
        // object holds a Client until terminar is called.
        return new ClienteRuntImpl(info, servidor, puerto, contexto);
    }
}
