/*
 * Converts an OkHttp response into the requested type for OkGo. A String target gets the raw body
 * text; any other target is parsed by Gson from the body's character stream.
 */
package com.callarix.keji.utils.network;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class BeanConvert<T> implements Converter<T> {
    private Type type;
    public Class<T> clazz;

    public BeanConvert(Type type) {
        this.type = type;
    }

    public BeanConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;

        T data = null;
        // Each constructor sets just one of type and clazz, so this matches new
        // BeanConvert<>(String.class) or a String Type, and Gson is skipped.
        if (type == String.class||clazz==String.class) {
            return (T) body.string();
        }
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        try {
            if (type != null) data = gson.fromJson(jsonReader, type);
            // With only one of the two set, just one of these parses; a null body has already
            // returned null above.
            if (clazz != null) data = gson.fromJson(jsonReader, clazz);
        } finally {
            // Closing the response releases the connection once the JSON has been read or failed to parse.
            response.close();
        }
        return data;
    }
}
