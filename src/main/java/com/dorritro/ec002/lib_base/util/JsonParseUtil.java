/*
 * Converts between JSON text, Gson trees and Java objects through one shared Gson kept in a static
 * field. getSingleton creates that Gson on first use unless setSingletonInstance installed one
 * earlier. Most text-parsing methods return null for null or empty input instead of calling Gson.
 * parseToPureList and parseToPureDobuleList first read the text as arrays of JSON objects and then
 * map each object onto the target class. The key-based methods pull one member out of an outer
 * object with org.json and hand its text to the list or object parser.
 */
package com.dorritro.ec002.lib_base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {

    //  声明一个全局的Gson
    private static Gson singleton;

    /**
     * Lazily creates a default Gson, and once this has run setSingletonInstance will throw, so a
     * custom instance must be installed before the first parse.
     */
    public static Gson getSingleton() {
        if (singleton == null) {
            singleton = new Gson();
        }
        return singleton;
    }

    /**
     * Set the global singleton Gson instance.
     *
     * @throws IllegalArgumentException if {@code gson} is {@code null}.
     * @throws IllegalStateException    if the singleton is already set.
     */
    public static void setSingletonInstance(Gson gson) {
        if (gson == null) {
            throw new IllegalArgumentException("Gson must not be null");
        }
        // Holding the class lock makes the check and the assignment one step for concurrent
        // callers of this method, so a second install attempt always throws.
        synchronized (JsonParseUtil.class) {
            if (singleton != null) {
                throw new IllegalStateException("Singleton instance already exists");
            }
            singleton = gson;
        }
    }

    public class GenericType<T> {
        private final Type type;

        // 取子类声明的泛型参数类型
        protected GenericType() {
            // Reads the type argument from the superclass of the concrete class, so it works only
            // when created as an anonymous subclass such as new GenericType<List<Foo>>() {};
            // without one the superclass is not a ParameterizedType and the cast fails.
            Type superclass = getClass().getGenericSuperclass();
            this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public Type getType() {
            return this.type;
        }
    }

    /**
     * 如果不正确，直接返回null
     */
    public static <T> T parseToObject(String json, Class<T> bean) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = getSingleton();
        // Malformed text is not caught here, so Gson's exception reaches the caller; text that is
        // only JSON null gives null.
        return gson.fromJson(json, bean);
    }

    /**
     * 如果不正确，直接返回null
     */
    public static <T> T parseToObject(Object json, Class<T> bean) {
        // Dispatches on the runtime type: a String goes through the text overload, a non-null
        // JsonElement is mapped directly, and anything else, including null and JsonNull, falls
        // through to the empty-string call, which returns null.
        if (json instanceof String) {
            return parseToObject((String) json, bean);
        }
        if (json instanceof JsonElement) {
            JsonElement jsonElement = (JsonElement) json;
            if (!jsonElement.isJsonNull()) {
                Gson gson = getSingleton();
                return gson.fromJson(jsonElement, bean);
            }
        }
        return parseToObject("", bean);
    }

    public static <T> T parseToGenericObject(String json, GenericType<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = getSingleton();
        // The captured Type lets Gson build parameterised results such as List<Foo>, which a Class
        // argument cannot express.
        return gson.fromJson(json, type.getType());
    }

    public static String parseToJson(Object obj) {
        // A null object yields an empty string, not the JSON text null.
        if (obj == null) {
            return "";
        }
        Gson gson = getSingleton();
        return gson.toJson(obj);
    }

    public static JsonObject parseToJsonObject(Map map) {
        if (map != null) {
            // Serialising the map and parsing the text again gives a JsonObject tree; a null map
            // yields null.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);
            return JsonParser.parseString(jsonStr).getAsJsonObject();
        }
        return null;
    }

    public static <T> List<T> parseToPureList(String value, Class<T> t) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Gson gson = getSingleton();
        // The whole text must be a JSON array whose elements are objects; for example
        // [{"id":1},{"id":2}] yields two JsonObjects, which are then mapped one by one onto the
        // target class.
        Type listType = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = gson.fromJson(value, listType);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, t));
        }
        return arrayList;
    }

    public static <T> List<List<T>> parseToPureDobuleList(String value, Class<T> t) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Gson gson = getSingleton();
        // Expects an array of arrays of objects; for example [[{"a":1}],[{"a":2},{"a":3}]] gives
        // two inner lists of sizes one and two, each inner array being serialised to text and
        // parsed again before mapping.
        Type listType = new TypeToken<ArrayList<JsonArray>>() {
        }.getType();
        ArrayList<JsonArray> jsonObjects = gson.fromJson(value, listType);
        ArrayList<List<T>> arrayList = new ArrayList<>();
        List<T> doubleList;
        for (JsonArray jsonObject : jsonObjects) {
            Type listDoubleType = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            ArrayList<JsonObject> jsonDoubleObjects = gson.fromJson(jsonObject.toString(), listDoubleType);
            doubleList = new ArrayList<>();
            for (JsonObject obj : jsonDoubleObjects) {
                doubleList.add(new Gson().fromJson(obj, t));
            }
            arrayList.add(doubleList);
        }
        return arrayList;
    }

    public static List<String> parseStringJArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The text must be a JSON array, and each element is converted to a String by Gson, so
        // ["a","b"] gives a two-element list.
        JsonArray jsonElements = new JsonParser().parse(json).getAsJsonArray();
        List<String> arrayList = new ArrayList<>();
        for (JsonElement jsonElement : jsonElements) {
            arrayList.add(getSingleton().fromJson(jsonElement, String.class));
        }
        return arrayList;
    }

    /**
     * 如果不正确，直接返回null
     */
    @SuppressWarnings({"StatementWithEmptyBody", "unused"})
    public static <T> List<T> parseToDynamicList(String json, String key, Class<T> bean) {
        // An empty value makes parseToPureList return null, which covers empty json, a missing key
        // (optString gives an empty string) and text that org.json cannot parse.
        String value = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                // optString returns a nested array or object as its JSON text, which is what lets
                // the list parser read it.
                value = obj.optString(key);
            } catch (JSONException e) {
                value = "";
            }
        }
        return parseToPureList(value, bean);
    }

    /**
     * 如果不正确，直接返回null
     */
    @SuppressWarnings({"StatementWithEmptyBody", "unused"})
    public static <T> T parseToDynamicObject(String json, String key, Class<T> bean) {
        // Same extraction as parseToDynamicList, but the member text is mapped onto a single
        // object; a missing key or unparsable json ends in a null result.
        String value = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                value = obj.optString(key);
            } catch (JSONException e) {
                value = "";
            }
        }
        return parseToObject(value, bean);
    }

    public static String parseStringJValue(String json, String key) {
        String value = "";
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // getString throws for a missing key, so that case and unparsable json both leave the
            // empty default in value.
            value = obj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
