/*
 * A serializable ParameterizedType holding an optional owner, a raw class and a copy of the type
 * arguments, each run through Types.canonicalize. The constructor validates everything before
 * storing it. Equality is delegated to Types.equals against any ParameterizedType. The argument
 * array is cloned on the way in and on the way out, so outside code cannot change it.
 */
package reflect;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl
  implements ParameterizedType, Serializable
{
  public final Type ownerType;
  
  public final Type rawType;
  
  public final Type[] typeArguments;
  
  public ParameterizedTypeImpl(Type ownerType, Class rawClass, Type... typeArguments)
  {
    Objects.requireNonNull(rawClass);
    // An owner is required only for a non-static member class. Top-level and static nested
    // classes, and local or anonymous classes (whose getDeclaringClass is null), may pass null.
    if ((ownerType == null) && (!Modifier.isStatic(rawClass.getModifiers())) && (rawClass.getDeclaringClass() != null)) {
      throw new IllegalArgumentException("Must specify owner type for " + rawClass);
    }
    this.ownerType = (ownerType == null ? null : Types.canonicalize(ownerType));
    rawType = Types.canonicalize(rawClass);
    this.typeArguments = ((Type[])typeArguments.clone());
    int i = 0;
    int len = this.typeArguments.length;
    while (i < len)
    {
      // Each argument must be non-null and pass Types.checkNotPrimitive; the first failing index
      // aborts construction.
      Objects.requireNonNull(this.typeArguments[i]);
      Types.checkNotPrimitive(this.typeArguments[i]);
      this.typeArguments[i] = Types.canonicalize(this.typeArguments[i]);
      ++i;
    }
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if ((obj instanceof ParameterizedType)) {
      return Types.equals(this, (ParameterizedType)obj);
    }
    return false;
  }
  
  @Override
  public final Type[] getActualTypeArguments()
  {
    return (Type[])typeArguments.clone();
  }
  
  @Override
  public final Type getOwnerType()
  {
    return ownerType;
  }
  
  @Override
  public final Type getRawType()
  {
    return rawType;
  }
  
  @Override
  public final int hashCode()
  {
    // Combines the hashes with XOR and leaves out the owner when it is null.
    int code = Arrays.hashCode(typeArguments) ^ rawType.hashCode();
    if (ownerType != null) {
      code ^= ownerType.hashCode();
    }
    return code;
  }
  
  @Override
  public final String toString()
  {
    int i = 0;
    int length = typeArguments.length;
    if (length == 0) {
      return Types.typeToString(rawType);
    }
    // Presizes the builder to 30 chars per argument plus one slot for the raw type, e.g. 90 for
    // two arguments.
    StringBuilder stringBuilder = new StringBuilder((length + 1) * 30);
    stringBuilder.append(Types.typeToString(rawType));
    stringBuilder.append("<").append(Types.typeToString(typeArguments[0]));
    for (i = 1; i < length; i = i + 1)
    {
      stringBuilder.append(", ");
      stringBuilder.append(Types.typeToString(typeArguments[i]));
    }
    stringBuilder.append(">");
    return stringBuilder.toString();
  }
}
