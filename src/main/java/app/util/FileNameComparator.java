/*
 * Compares only the last path element, so frames from different folders sort together by name. The
 * class works both as a Java Comparator and as a Kotlin two-argument function.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Orders frames by file name: kind 5 compares File objects (a shoot's image folder), kind 7 compares path strings.
 */
public final class FileNameComparator implements Function2<Object, Object, Integer>, Comparator<Object> {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer invoke(Object left, Object right) {
        return compare(left, right);
    }

    @Override
    public int compare(Object left, Object right) {
        if (kind == 5) {
            // String.compareTo is lexicographic by char, so "frame10" sorts before "frame9" and
            // upper case before lower case.
            return ((File) left).getName().compareTo(((File) right).getName());
        }
        // Every kind other than 5 takes this path, so the arguments must then be Strings.
        return new File((String) left).getName().compareTo(new File((String) right).getName());
    }
}
