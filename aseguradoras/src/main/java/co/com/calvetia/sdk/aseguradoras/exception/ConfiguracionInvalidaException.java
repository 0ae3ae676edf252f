/*
 * Unchecked exception raised when the RUNT client is built or used without a client identifier.
 */
package co.com.calvetia.sdk.aseguradoras.exception;

/**
 * Reporta errores de configuración
 */
public class ConfiguracionInvalidaException extends RuntimeException{

    public ConfiguracionInvalidaException(String message) {
        super(message);
    }
    
}
