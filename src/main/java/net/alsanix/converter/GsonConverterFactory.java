package net.alsanix.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import o6.n_2;

import yi.j_2;
import yi.k_2;

/**
 * Both directions use the adapter Gson returns for the declared type. The annotations and listener
 * are not consulted.
 */
public final class GsonConverterFactory extends j_2 {
    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public k_2 a(final Type type) {
        final TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return
            new GsonRequestBodyConverter(
                gson,
                adapter
            );
    }

    @Override
    public k_2 b(
        final Type type,
        Annotation[] annotations,
        final n_2 listener
    ) {
        final TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return
            new z9.b_2(
                gson,
                21,
                adapter
            );
    }

}
