/*
 * Mutable holder for the client id and key material, created by ClienteRuntBuilder.build and kept
 * by ClienteRuntImpl. Its public fields are accessed directly: idCliente is read on every request,
 * and llavePublicaRunt is rewritten when the certificate is refreshed.
 */
package co.com.calvetia.sdk.aseguradoras.impl;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Propiedades que poseen los diferentes clientes del RUNT.
 */
final class InfoAseguradora {

    public PrivateKey llaveAsimetricaPrivada;

    public PublicKey llavePublicaRunt;

    public String llavePrivada;

    public String idCliente;

    public String algoritmoCifradoAsimetrico;

    public InfoAseguradora(PrivateKey llaveAsimetricaPrivada, PublicKey llavePublicaRunt, String llavePrivada, String idCliente, String algoritmoCifradoAsimetrico) {
        this.llaveAsimetricaPrivada = llaveAsimetricaPrivada;
        this.llavePrivada = llavePrivada;
        this.idCliente = idCliente;
        this.algoritmoCifradoAsimetrico = algoritmoCifradoAsimetrico;
        this.llavePublicaRunt = llavePublicaRunt;
    }
}
