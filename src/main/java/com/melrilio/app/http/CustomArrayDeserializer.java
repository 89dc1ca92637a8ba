/*
 * Lets a list-typed value accept either a JSON array or one object. An array is parsed as is, a
 * non-empty object is first wrapped in a one-element array, and an empty object or any other value
 * gives null.
 */
package com.melrilio.app.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CustomArrayDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            // A fresh Gson with no adapters registered is used, so parsing never loops back into
            // this deserializer.
            return new Gson().fromJson(json, typeOfT);
        } else if (json.isJsonObject()) {
            //如果是对象类型
            if (json.getAsJsonObject().isEmpty()) {
                return null;
            } else {
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(json);
                return new Gson().fromJson(jsonArray, typeOfT);
            }
        } else {
            return null;
        }
    }

}
