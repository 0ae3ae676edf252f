/*
 * Registered as a JAX-RS provider, it writes every request entity as JSON and reads every JSON
 * response back into the requested Java type. It accepts any class, as long as the media type fits
 * application/json. Reading and writing both go through one shared ObjectMapper, so that mapper's
 * settings govern every message.
 */
package co.com.calvetia.sdk.aseguradoras.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

/**
 * Lee y escribe en JSON los mensajes intercambiados con el servidor del RUNT.
 */
@Provider
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class JsonBodyManager implements MessageBodyReader<Object>, MessageBodyWriter<Object> {

    /**
     * Shared by all threads; ObjectMapper is thread-safe once configured, so it must not be
     * reconfigured after first use.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return MediaType.APPLICATION_JSON_TYPE.isCompatible(mediaType);
    }

    @Override
    public Object readFrom(Class<Object> type, Type genericType, Annotation[] annotations, MediaType mediaType,
            MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
        // Uses the generic type rather than the raw class, so a List<Vehiculo> target yields
        // Vehiculo elements instead of plain maps.
        return MAPPER.readValue(entityStream, MAPPER.constructType(genericType));
    }

    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return MediaType.APPLICATION_JSON_TYPE.isCompatible(mediaType);
    }

    @Override
    public long getSize(Object t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // -1 tells JAX-RS that the length is unknown, leaving the runtime to work it out.
        return -1;
    }

    @Override
    public void writeTo(Object t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
            MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {
        MAPPER.writeValue(entityStream, t);
    }
}
