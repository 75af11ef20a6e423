/*
 * Pairs a field name with a map of properties keyed by class, with value equality over both parts.
 * b builds a descriptor whose map is the shared empty map. a looks up a property by class and
 * casts it to Annotation, returning null when no entry exists.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties)
    {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor b(String name)
    {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    public final Annotation a(Class type)
    {
        return (Annotation)properties.get(type);
    }

    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o instanceof FieldDescriptor)
        {
            FieldDescriptor fielddescriptor = (FieldDescriptor)o;
            String name1 = fielddescriptor.name;
            if (name.equals(name1) && properties.equals(fielddescriptor.properties))
            {
                return true;
            }
        }
        return false;
    }

    public final int hashCode()
    {
        // Combines the name hash times 31 with the properties hash, so descriptors that are equal
        // under equals get the same hash.
        return properties.hashCode() + name.hashCode() * 0x1f;
    }

    public final String toString()
    {
        // Prints only the property values, not their keys.
        return (new StringBuilder("FieldDescriptor{name=")).append(name).append(", properties=").append(properties.values()).append("}").toString();
    }
}
