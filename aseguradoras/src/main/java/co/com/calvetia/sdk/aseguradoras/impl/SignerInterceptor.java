/*
 * Signs every request body and verifies every response body on the JAX-RS client it is registered
 * with, using one header both as marker and as signature. On write, the body is buffered and
 * signed with SHA1withRSA when the header carries the ADMIN marker, or with HMAC-SHA256 otherwise.
 * The Base64 signature then replaces the header before the bytes reach the real stream. On read,
 * the body is fully buffered, and the decoded header length chooses between RSA verification
 * against the RUNT public key and an HMAC comparison. The Mac and the verifying Signature are
 * stateful and shared, which is why every method is synchronized.
 */
package co.com.calvetia.sdk.aseguradoras.impl;

import co.com.calvetia.sdk.aseguradora.api.Encabezados;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ReaderInterceptor;
import javax.ws.rs.ext.ReaderInterceptorContext;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

/**
 * Firma las peticiones y respuestas al servidor del RUNT. El cliente pasa a
 * ser un proxy responsable de la representación de todos los parámetros desde
 * y hacia el servidor del RUNT. También se verifica la firma digital de las
 * respuestas al cliente. Se garantiza de este modo la integridad
 * y autenticación de los mensajes durante la comunicación en red entre el
 * cliente y el servidor del RUNT.
 */
final class SignerInterceptor implements WriterInterceptor, ReaderInterceptor {

    private static final String HMAC_SHA256 = "HmacSHA256";
    private static final String SHA1_WITH_RSA = "SHA1withRSA";
    /**
     * HMAC-SHA256 state used for ordinary requests and responses. actualizarLlaveConsulta replaces
     * it as a whole.
     */
    private Mac mac;
    private PrivateKey llavePrivada;
    private Signature generadorFirma;
    /**
     * Initialised with the RUNT public key and reused across responses. verify resets it, so the
     * next update starts a new message.
     */
    private Signature verificadorFirma;

    /**
     * The HMAC key is set first, so it is in place even when the public key fails. Algorithm and
     * key errors are logged rather than thrown.
     */
    public SignerInterceptor(String key, PrivateKey privateKey, PublicKey publicKey) {
        try {
            actualizarLlaveConsulta(key);
            llavePrivada = privateKey;
            verificadorFirma = Signature.getInstance(SHA1_WITH_RSA);
            verificadorFirma.initVerify(publicKey);
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvalidKeyException ex) {
            Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Actualiza la llave con la cual se firma el contenido enviado y se
     * verifica el contenido de las respuestas.
     *
     * @param key nueva llave en Base64. Invocar este método cuando el password
     * de firma se haya reestablecido en el servidor.
     */
    public synchronized void actualizarLlaveConsulta(String key) {
        // A null key changes nothing. Otherwise a new Mac is created and assigned instead of
        // reinitialising the old one.
        if (key != null) {
            try {
                byte[] kbytes = Base64.decodeBase64(key);
                SecretKeySpec keySpec = new SecretKeySpec(kbytes, HMAC_SHA256);
                mac = Mac.getInstance(HMAC_SHA256);
                mac.init(keySpec);
            } catch (NoSuchAlgorithmException ex) {
                Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvalidKeyException ex) {
                Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Actualiza la llave pública del RUNT con la cual se verifican las
     * respuestas firmadas con SHA1withRSA.
     *
     * @param publicKey nueva llave pública del RUNT.
     * @throws GeneralSecurityException si la llave no sirve para verificar.
     */
    public synchronized void actualizarLlavePublica(PublicKey publicKey) throws GeneralSecurityException {
        // The new verifier is built and initialised before it is assigned, so a key that fails
        // initVerify throws and the previous verifier stays in place.
        Signature verificador = Signature.getInstance(SHA1_WITH_RSA);
        verificador.initVerify(publicKey);
        verificadorFirma = verificador;
    }

    /**
     * The body is redirected into a buffer so the signature covers the exact serialized bytes. The
     * signature is put in the headers before anything goes to the original stream, because headers
     * can only change until the first byte is written.
     */
    @Override
    public synchronized void aroundWriteTo(WriterInterceptorContext wic) throws IOException, WebApplicationException {
        boolean peticionAdministrativa;
        OutputStream originalOutStream = wic.getOutputStream();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        wic.setOutputStream(outputStream);
        peticionAdministrativa = false;
        // The marker is compared ignoring case. Any other value, or no header at all, selects HMAC
        // signing.
        if(wic.getHeaders().containsKey(Encabezados.ENCABEZADO_FIRMA_RUNT)) {
            peticionAdministrativa = wic.getHeaders().getFirst(Encabezados.ENCABEZADO_FIRMA_RUNT).toString().equalsIgnoreCase("ADMIN");
        }        
        if (peticionAdministrativa) {
            wic.proceed();
            try {
                // A new RSA Signature is made for each admin request. If signing fails, the error
                // is logged and the buffered body is not written to the original stream.
                generadorFirma = Signature.getInstance(SHA1_WITH_RSA);
                generadorFirma.initSign(llavePrivada);
                generadorFirma.update(outputStream.toByteArray());
                byte[] firmaGenerada = generadorFirma.sign();
                // putSingle replaces the ADMIN marker with the Base64 signature, so the server
                // sees only the signature in that header.
                wic.getHeaders().putSingle(Encabezados.ENCABEZADO_FIRMA_RUNT, Base64.encodeBase64String(firmaGenerada));
                originalOutStream.write(outputStream.toByteArray());
            } catch (SignatureException ex) {
                Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchAlgorithmException ex) {
                Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvalidKeyException ex) {
                Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            wic.proceed();
            // doFinal returns the HMAC and resets the Mac for the next message.
            byte[] hmac = mac.doFinal(outputStream.toByteArray());
            wic.getHeaders().putSingle(Encabezados.ENCABEZADO_FIRMA_RUNT, Base64.encodeBase64String(hmac));
            originalOutStream.write(outputStream.toByteArray());
        }

    }

    /**
     * The whole response body is read first, because the signature must cover all of it. The
     * buffered bytes are then handed back as a new stream to the next reader.
     */
    @Override
    public synchronized Object aroundReadFrom(ReaderInterceptorContext ric) throws IOException, WebApplicationException {
        byte[] contenido = IOUtils.toByteArray(ric.getInputStream());
        byte[] signature = Base64.decodeBase64(ric.getHeaders().getFirst(Encabezados.ENCABEZADO_FIRMA_RUNT));
        if (signature != null) {
            try {
                // The decoded length picks the scheme. An HMAC-SHA256 value is 32 bytes, while an
                // RSA signature is as long as its key, for example 256 bytes for a 2048-bit key,
                // so anything over 50 bytes is treated as RSA.
                if (signature.length > 50) {
                    //SHA1 con RSA.
                    verificadorFirma.update(contenido);
                    if (verificadorFirma.verify(signature)) {
                        ric.setInputStream(new ByteArrayInputStream(contenido));
                        return ric.proceed();
                    }
                    throw new WebApplicationException(Response.Status.FORBIDDEN);
                } else {
                    //HMAC con SHA256.
                    String firma = ric.getHeaders().getFirst(Encabezados.ENCABEZADO_FIRMA_RUNT);
                    byte[] firmaCalculada = mac.doFinal(contenido);
                    if (MessageDigest.isEqual(firma.getBytes(StandardCharsets.UTF_8),
                            Base64.encodeBase64String(firmaCalculada).getBytes(StandardCharsets.UTF_8))) {
                        ric.setInputStream(new ByteArrayInputStream(contenido));
                        return ric.proceed();
                    } else {
                        throw new WebApplicationException(Response.Status.FORBIDDEN);
                    }
                }
            } catch (SignatureException ex) {
                Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
        } else {
            // Without a signature header, the body is not passed on, and null is returned as the
            // entity.
            Logger.getLogger(SignerInterceptor.class.getName()).log(Level.SEVERE, "Problemas al validar la firma digital");
            return null;
        }
    }
}
