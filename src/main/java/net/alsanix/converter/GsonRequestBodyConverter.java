package net.alsanix.converter;

import ci.e0_2;
import ci.m0_2;
import ci.y0_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import qi.g_2;
import qi.h_2;

import yi.k_2;

public final class GsonRequestBodyConverter implements k_2 {
    public static final m0_2 JSON_MEDIA_TYPE =
        e0_2.u(
            "application/json; charset=UTF-8");
    public static final Charset UTF_8 =
        Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestBodyConverter(
        final Gson gson,
        final TypeAdapter adapter
    ) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Serializes value into an in-memory buffer and returns it as an application/json body.
     */
    @Override public Object e(final Object value) throws IOException {
        final h_2 buffer = new h_2();
        var outputStream = new g_2(buffer);
        // The writer's UTF-8 must match the charset declared in JSON_MEDIA_TYPE.
        var stream = new OutputStreamWriter(outputStream, UTF_8);
        var reader = gson.newJsonWriter(stream);
        // If the adapter throws, the IOException or runtime error propagates and no body is built.
        adapter.write(reader, value);
        // close() flushes the writer into buffer, so buffer is read only after it.
        reader.close();
        return
            y0_2
                .create(
                    JSON_MEDIA_TYPE,
                    buffer.i0()
                );
    }

}
