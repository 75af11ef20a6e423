/*
 * Describes the generic type List<elementType> for reflection so Gson can read a JSON array into a
 * list of that class; elementType must be set before use, and there is no owner type.
 */
package com.pelrovan.ifootagemoco.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListParameterizedType implements ParameterizedType {

    public Class elementType;

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return new Type[]{this.elementType};
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return null;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return List.class;
    }
}
