package com.pelrovan.ifootagemoco.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

/**
 * Holds shared JSON instances and null-returning conversion helpers.
 */
public abstract class JsonUtils {
    public static final n3.n_2 serializer;
    public static final n3.n_2 deserializer;

    static {
        // The serializer and deserializer are configured identically, with flag j turned off on
        // each.
        n3.o_2 builder = new n3.o_2();
        builder.j = false;
        serializer = builder.a();
        n3.o_2 builder2 = new n3.o_2();
        builder2.j = false;
        deserializer = builder2.a();
        n3.o_2 builder3 = new n3.o_2();
        builder3.j = false;
        n3.i_2 policy = n3.i_2.e;
        Objects.requireNonNull(policy);
        builder3.k = policy;
        // This third builder is configured and built, but the result is never stored.
        builder3.a();
    }

    /**
     * Makes a deep copy by a JSON round trip; fields the JSON leaves out are lost, and any failure
     * returns null.
     */
    public static Object cloneObject(Class cls, Object obj) {
        try {
            return fromJson(cls, toJson(obj));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJson(Class cls, String str) {
        n3.n_2 gson = deserializer;
        if (gson != null) {
            try {
                // Every parse failure becomes null, so callers cannot tell bad input from a JSON
                // null.
                return gson.b(cls, str);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static List fromJsonList(Class cls, String str) {
        ListParameterizedType listParameterizedType = new ListParameterizedType();
        listParameterizedType.elementType = cls;
        // Uses a fresh default instance rather than deserializer, and exceptions propagate to the
        // caller.
        return (List) new n3.n_2().c(str, TypeToken.get(listParameterizedType));
    }

    public static String toJson(Object obj) {
        n3.n_2 gson = serializer;
        if (gson != null) {
            try {
                return gson.f(obj);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
