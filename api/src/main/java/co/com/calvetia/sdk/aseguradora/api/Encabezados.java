package co.com.calvetia.sdk.aseguradora.api;

/**
 * Interface fields are implicitly public static final, so these header names act as shared
 * constants.
 */
public interface Encabezados {

    /** Nombre del encabezado HTTP que almacena el ID del usuario. */
    String ENCABEZADO_ID_USUARIO = "X-Runt-Id-Usuario";

    /** Nombre del encabezado HTTP que almacena la firma. */
    String ENCABEZADO_FIRMA_RUNT = "X-Runt-Firma";

}
