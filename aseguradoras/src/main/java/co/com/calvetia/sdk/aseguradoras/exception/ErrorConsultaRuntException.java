/*
 * Checked exception for failed RUNT consultations. The two-argument form keeps the underlying
 * cause, as when a certificate's key cannot start signature verification.
 */
package co.com.calvetia.sdk.aseguradoras.exception;

/**
 * Excepción que reporta errores producidos en la consulta con RUNT.
 */
public class ErrorConsultaRuntException extends Exception {

    public ErrorConsultaRuntException(String message) {
        super(message);        
    }

    public ErrorConsultaRuntException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
