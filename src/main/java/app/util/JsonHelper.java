/*
 * Shares one Gson instance for all conversions; passing a Type keeps generic types, such as lists
 * of beans, intact when reading and writing.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();

    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Null text gives null.
     */
    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }
}
