package co.com.calvetia.sdk.aseguradora.api;

/**
 * Representa la solicitud de una llave.
 * 
 *
 */
public class SolicitudLlave extends Mensaje {

	 /** 
     * Creates a new instance of {@link SolicitudLlave} class.
	 */
	public SolicitudLlave() {
		 
	}
}
