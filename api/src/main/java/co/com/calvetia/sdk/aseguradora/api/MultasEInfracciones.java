/*
 * Pairs a tieneMultas value, kept as text rather than a boolean, with a numeroPazYSalvo, both
 * through plain unchecked accessors.
 */
package co.com.calvetia.sdk.aseguradora.api;

public class MultasEInfracciones {
	private String tieneMultas;
	private String numeroPazYSalvo;
	public String getTieneMultas() {
		return tieneMultas;
	}
	public void setTieneMultas(String tieneMultas) {
		this.tieneMultas = tieneMultas;
	}
	public String getNumeroPazYSalvo() {
		return numeroPazYSalvo;
	}
	public void setNumeroPazYSalvo(String numeroPazYSalvo) {
		this.numeroPazYSalvo = numeroPazYSalvo;
	}
}
