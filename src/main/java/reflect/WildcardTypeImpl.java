/*
 * A serializable WildcardType that keeps a single upper bound and at most one lower bound.
 * Equality is delegated to Types.equals, and toString renders the ?, ? extends and ? super forms.
 */
package reflect;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl
  implements WildcardType, Serializable
{
  public final Type lowerBound;
  
  public final Type upperBound;
  
  public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds)
  {
    int length = lowerBounds.length;
    boolean temp = true;
    // Exactly one upper bound and zero or one lower bound are accepted. A lower bound also
    // requires the upper bound to be Object.class, which matches the ? super form.
    Types.checkArgument(length <= 1);
    Types.checkArgument(upperBounds.length == 1);
    if (lowerBounds.length == 1)
    {
      Objects.requireNonNull(lowerBounds[0]);
      Types.checkNotPrimitive(lowerBounds[0]);
      if (upperBounds[0] != Object.class) {
        temp = false;
      }
      Types.checkArgument(temp);
      lowerBound = Types.canonicalize(lowerBounds[0]);
      upperBound = Object.class;
      return;
    }
    Objects.requireNonNull(upperBounds[0]);
    Types.checkNotPrimitive(upperBounds[0]);
    lowerBound = null;
    upperBound = Types.canonicalize(upperBounds[0]);
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if ((obj instanceof WildcardType)) {
      return Types.equals(this, (WildcardType)obj);
    }
    return false;
  }
  
  @Override
  public final Type[] getLowerBounds()
  {
    if (lowerBound != null) {
      return new Type[] { lowerBound };
    }
    return Types.EMPTY_TYPE_ARRAY;
  }
  
  @Override
  public final Type[] getUpperBounds()
  {
    return new Type[] { upperBound };
  }
  
  @Override
  public final int hashCode()
  {
    int code;
    if (lowerBound != null) {
      code = lowerBound.hashCode() + 31;
    } else {
      code = 1;
    }
    // Addition binds tighter than XOR, so the result is code ^ (upperBound.hashCode() + 31). With
    // no lower bound that is 1 ^ (upper hash + 31).
    return code ^ upperBound.hashCode() + 31;
  }
  
  @Override
  public final String toString()
  {
    if (lowerBound != null) {
      return "? super " + Types.typeToString(lowerBound);
    }
    // An Object upper bound with no lower bound prints as the bare ?.
    if (upperBound == Object.class) {
      return "?";
    }
    return "? extends " + Types.typeToString(upperBound);
  }
}
