/*
 * A serializable GenericArrayType that stores its component type after Types.canonicalize and
 * rejects a null one with NullPointerException. Equality is delegated to Types.equals against any
 * GenericArrayType, while the hash is just the component's hash.
 */
package reflect;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl
  implements GenericArrayType, Serializable
{
  public final Type componentType;
  
  public GenericArrayTypeImpl(Type componentType)
  {
    Objects.requireNonNull(componentType);
    this.componentType = Types.canonicalize(componentType);
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if ((obj instanceof GenericArrayType)) {
      return Types.equals(this, (GenericArrayType)obj);
    }
    return false;
  }
  
  @Override
  public final Type getGenericComponentType()
  {
    return componentType;
  }
  
  @Override
  public final int hashCode()
  {
    return componentType.hashCode();
  }
  
  @Override
  public final String toString()
  {
    return Types.typeToString(componentType) + "[]";
  }
}
