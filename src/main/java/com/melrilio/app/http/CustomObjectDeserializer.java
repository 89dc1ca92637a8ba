/*
 * Accepts a value only when it is a JSON object, which a fresh adapter-free Gson then parses.
 * Arrays, primitives and JSON null give null instead of an error.
 */
package com.melrilio.app.http;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CustomObjectDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            return new Gson().fromJson(json, typeOfT);
        } else {
            return null;
        }
    }
}
