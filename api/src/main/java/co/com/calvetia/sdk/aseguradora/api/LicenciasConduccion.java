/*
 * Describes one driving licence: its number, old category, issue date, status, transit authority
 * and driver restrictions, plus a list of DetalleLicenciaConduccion entries. Every field, the date
 * included, is a plain String or the list, accessed directly with no validation. It neither
 * implements Serializable nor overrides toString.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.util.List;

/**
 * Clase DTO para las licencias de conducción.
 * 
 *
 */
public class LicenciasConduccion {
	
	private String numeroLicencia;
	private String categoriaAntigua;
	/**
	 * The issue date is text, so it keeps whatever format it was set in; nothing here parses it or
	 * compares it with other dates.
	 */
	private String fechaExpedicion;
	private String estado;
	private String organismoTransito;
	private String restriccionesConductor;
	/**
	 * The getter returns this same list and the setter keeps the caller's list, so changes made
	 * through either reference are seen by both. The field is null until setDetalles is called.
	 */
	private List<DetalleLicenciaConduccion> detalles;
	
	public String getNumeroLicencia() {
		return numeroLicencia;
	}

	public void setNumeroLicencia(String numeroLicencia) {
		this.numeroLicencia = numeroLicencia;
	}

	public String getOrganismoTransito() {
		return organismoTransito;
	}

	public void setOrganismoTransito(String organismoTransito) {
		this.organismoTransito = organismoTransito;
	}

	public String getRestriccionesConductor() {
		return restriccionesConductor;
	}

	public void setRestriccionesConductor(String restriccionesConductor) {
		this.restriccionesConductor = restriccionesConductor;
	}

	public String getFechaExpedicion() {
		return fechaExpedicion;
	}
	
	public void setFechaExpedicion(String fechaExpedicion) {
		this.fechaExpedicion = fechaExpedicion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCategoriaAntigua() {
		return categoriaAntigua;
	}

	public void setCategoriaAntigua(String categoriaAntigua) {
		this.categoriaAntigua = categoriaAntigua;
	}

	public List<DetalleLicenciaConduccion> getDetalles() {
		return detalles;
	}

	public void setDetalles(List<DetalleLicenciaConduccion> detalles) {
		this.detalles = detalles;
	}

	

	
}
