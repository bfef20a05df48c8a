/*
 * Gson wrappers that turn JSON text into typed objects or lists and turn objects back into JSON.
 */
package com.velteza.helpmehelpyou.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    static Gson gson = new Gson();

    /**
     * @param string
     * @param type java定义的类或List泛型
     * @return new TypeToken<List< Book >>() {}
     */
    public static <T> T json2Bean(String string, TypeToken<T> type) {
        // Parses into the full generic type held by the TypeToken, so a List type keeps its
        // element type. Malformed input prints the stack trace and returns null.
        Gson gson = new GsonBuilder().create();
        T t = null;
        try {
            t = gson.fromJson(string, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;

    }

    // Java对象转JSON
    public static <T> String objectToString(T t) {
        return new Gson().toJson(t);
    }

    // JSON转List<Java对象>
    public static <T> List<T> stringToList(String s, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // The input must be a JSON array, or getAsJsonArray throws. Each element is converted to
        // clazz on its own.
        JsonArray array = new JsonParser().parse(s).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, clazz));
        }
        return list;
    }
}
