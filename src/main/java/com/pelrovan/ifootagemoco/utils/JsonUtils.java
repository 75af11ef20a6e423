/*
 * Converts objects to and from JSON through shared Gson instances. fromJson and toJson catch every
 * exception and return null instead. cloneObject makes a deep copy by serializing and then parsing
 * into the given class, so it also returns null when either step fails. fromJsonList reads a JSON
 * array as a List of the given element class, using ListParameterizedType to describe that type.
 */
package com.pelrovan.ifootagemoco.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

public abstract class JsonUtils {
    public static final Gson serializer;
    public static final Gson deserializer;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        serializer = builder.create();
        GsonBuilder builder2 = new GsonBuilder();
        builder2.disableHtmlEscaping();
        deserializer = builder2.create();
        GsonBuilder builder3 = new GsonBuilder();
        builder3.disableHtmlEscaping();
        LongSerializationPolicy policy = LongSerializationPolicy.STRING;
        Objects.requireNonNull(policy);
        builder3.setLongSerializationPolicy(policy);
        builder3.create();
    }

    public static Object cloneObject(Class cls, Object obj) {
        try {
            // Only what Gson serializes survives the copy, so transient fields come back with
            // their default values.
            return fromJson(cls, toJson(obj));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJson(Class cls, String str) {
        Gson gson = deserializer;
        if (gson != null) {
            try {
                return gson.fromJson(str, cls);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static List fromJsonList(Class cls, String str) {
        ListParameterizedType listParameterizedType = new ListParameterizedType();
        listParameterizedType.elementType = cls;
        // Uses a fresh default Gson rather than deserializer and has no try block, so malformed
        // JSON throws to the caller instead of returning null; a null or empty string yields null.
        return (List) new Gson().fromJson(str, TypeToken.get(listParameterizedType));
    }

    public static String toJson(Object obj) {
        Gson gson = serializer;
        if (gson != null) {
            try {
                return gson.toJson(obj);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // Callers also use these names for the same conversions.
    public static Object json2Bean(Class cls, String str) {
        return fromJson(cls, str);
    }

    public static List json2List(Class cls, String str) {
        return fromJsonList(cls, str);
    }

    public static String toJsonString(Object obj) {
        return toJson(obj);
    }

    public static Gson getDeserializer() {
        return deserializer;
    }
}
