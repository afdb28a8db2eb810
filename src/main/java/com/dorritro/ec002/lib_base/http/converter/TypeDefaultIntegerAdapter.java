/*
 * Gson adapter for Integer that writes the value as a JSON number. When reading, it accepts an
 * empty string or the text "null" as 0. Any other non-numeric text is reported as a
 * JsonSyntaxException.
 */
package com.dorritro.ec002.lib_base.http.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Json类型适配器
 */
public class TypeDefaultIntegerAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    //重写Json序列化方法
    @Override
    public JsonElement serialize(final Integer src, final Type typeOfSrc, final JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    //重写反序列化方法
    @Override
    public Integer deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        try {
            // Examples: "" gives 0, "null" gives 0, "12" falls through and gives 12, and "abc"
            // falls through and fails below.
            if ("".equals(json.getAsString()) || "null".equals(json.getAsString()) || json.getAsString() == null) {
                return 0;
            }
        } catch (Exception e) {
        }
        try {
            return json.getAsInt();
        } catch (NumberFormatException e) {
            // Wrapping the NumberFormatException as a Gson syntax error makes Gson report it like
            // any other malformed field.
            throw new JsonSyntaxException(e);
        }
    }

}
