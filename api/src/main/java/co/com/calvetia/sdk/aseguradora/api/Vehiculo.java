/*
 * Holds what a vehicle query returns: plate and VIN, plus technical data, owner, property
 * limitations, and several policy and certificate records, each its own DTO. Jackson reads and
 * writes instances through these getters and setters, so each bean name is also the JSON property
 * name, and renaming one changes the message format. Any part missing from the JSON stays null.
 * Java serialization of a Vehiculo works only while every non-null field's type is serializable
 * too.
 */
package co.com.calvetia.sdk.aseguradora.api;

import java.io.Serializable;
import java.util.List;

/**
 * Información de un vehículo, como la devuelven las consultas de vehículos.
 *
 */
public class Vehiculo implements Serializable {

    /**
     * Plate number, the value the tests check to tell which vehicle came back.
     */
    private String noPlaca;
    private String noVin;
    private DatosTecnicosDTO datosTecnicos;
    private InformacionPropietario informacionPropietario;
    /**
     * Null rather than empty when the JSON omits it, so callers that index into it, as the plate
     * test does, assume it was sent.
     */
    private List<LimitacionPropiedadDTO> limitacionesPropiedad;
    private PolizaCausionDTO polizaCausion;
    private CertificadoDesintegracionDTO certificadoDesintegracion;
    private CertificadoDijinDTO certificadoDijin;
    private InformacionRepotenciadoDTO informacionRepotenciado;

    public String getNoPlaca() {
        return noPlaca;
    }

    public void setNoPlaca(String noPlaca) {
        this.noPlaca = noPlaca;
    }

    public String getNoVin() {
        return noVin;
    }

    public void setNoVin(String noVin) {
        this.noVin = noVin;
    }

    public DatosTecnicosDTO getDatosTecnicos() {
        return datosTecnicos;
    }

    public void setDatosTecnicos(DatosTecnicosDTO datosTecnicos) {
        this.datosTecnicos = datosTecnicos;
    }

    public InformacionPropietario getInformacionPropietario() {
        return informacionPropietario;
    }

    public void setInformacionPropietario(InformacionPropietario informacionPropietario) {
        this.informacionPropietario = informacionPropietario;
    }

    public List<LimitacionPropiedadDTO> getLimitacionesPropiedad() {
        return limitacionesPropiedad;
    }

    public void setLimitacionesPropiedad(List<LimitacionPropiedadDTO> limitacionesPropiedad) {
        this.limitacionesPropiedad = limitacionesPropiedad;
    }

    public PolizaCausionDTO getPolizaCausion() {
        return polizaCausion;
    }

    public void setPolizaCausion(PolizaCausionDTO polizaCausion) {
        this.polizaCausion = polizaCausion;
    }

    public CertificadoDesintegracionDTO getCertificadoDesintegracion() {
        return certificadoDesintegracion;
    }

    public void setCertificadoDesintegracion(CertificadoDesintegracionDTO certificadoDesintegracion) {
        this.certificadoDesintegracion = certificadoDesintegracion;
    }

    public CertificadoDijinDTO getCertificadoDijin() {
        return certificadoDijin;
    }

    public void setCertificadoDijin(CertificadoDijinDTO certificadoDijin) {
        this.certificadoDijin = certificadoDijin;
    }

    public InformacionRepotenciadoDTO getInformacionRepotenciado() {
        return informacionRepotenciado;
    }

    public void setInformacionRepotenciado(InformacionRepotenciadoDTO informacionRepotenciado) {
        this.informacionRepotenciado = informacionRepotenciado;
    }
}
