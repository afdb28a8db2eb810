/*
 * Gson deserializer that builds an HttpResult by hand from a JSON object instead of by reflection.
 * It copies "code" and "msg" when they are present and not null, then parses "data" into the first
 * type argument of the requested type. A "data" parse failure is only tolerated when the code is
 * not 200. A parse error in "data" on a 200 response still reaches the caller.
 */
package com.dorritro.ec002.lib_base.http.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorritro.ec002.lib_base.http.response.HttpResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * HttpResult 反序列化：读取 "code"、"msg"，"data" 按 HttpResult&lt;T&gt; 的 T 解析。
 * 返回码不是200时 data 常为空串或其它结构，解析失败则 data 置为null，不影响 code 和 msg。
 */
public class HttpResultGsonDeserializer implements JsonDeserializer<HttpResult> {

    @Override
    public HttpResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Arrays, primitives and JSON null are rejected outright, so the caller sees a parse error
        // rather than an empty result.
        if (json == null || !json.isJsonObject()) {
            throw new JsonParseException("HttpResult is not a json object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        HttpResult result = new HttpResult();
        JsonElement code = object.get("code");
        if (code != null && !code.isJsonNull()) {
            // When "code" is absent or null, CODE keeps whatever value a new HttpResult starts
            // with, and that value is what the 200 check below compares.
            result.CODE = code.getAsInt();
        }
        JsonElement msg = object.get("msg");
        if (msg != null && !msg.isJsonNull()) {
            // A "msg" given as an object or array is kept as its raw JSON text instead of failing.
            result.MESSAGE = msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
        }
        JsonElement data = object.get("data");
        if (data != null && !data.isJsonNull()) {
            // A raw HttpResult without a type argument falls back to Object.class, so Gson yields
            // generic maps, lists, strings or numbers for "data".
            Type dataType = typeOfT instanceof ParameterizedType
                    ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Object.class;
            // On code 200 a mismatched "data" throws out of this method. Any other code only loses
            // RESULT: for example {"code":500,"msg":"x","data":""} read as HttpResult<SomeObject>
            // keeps CODE 500 and MESSAGE "x", with RESULT null if that parse throws.
            if (result.CODE == 200) {
                result.RESULT = context.deserialize(data, dataType);
            } else {
                try {
                    result.RESULT = context.deserialize(data, dataType);
                } catch (JsonParseException e) {
                    result.RESULT = null;
                }
            }
        }
        return result;
    }
}
