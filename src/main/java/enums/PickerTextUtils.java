/*
 * Static helpers: small integer-to-code and integer-to-name mappings, string concatenations in
 * fixed argument orders, single-entry HashMap builders and unmodifiable map snapshots. Each method
 * keeps no state, and several give the same result under different names.
 */
package enums;

import app.media.internal.InternalSource;
import app.media2.MediaSource;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

public abstract class PickerTextUtils {
	public static int mapOrdinal(int i) {
		// Maps 0 to 1, 1 to 2, 2 to 3, 3 to 4 and 4 to 5; any other value, negative ones included,
		// gives 0.
		if (i!=0 ) {
			if (i!=1) {
				if (i != 2) {
					if (i != 3) {
						return i != 4 ? 0 : 5;
					}
					return 4;
				}
				return 3;
			}
			return 2;
		}

		return 1;
	}

	public static boolean isFinalState(int i) {
		// 1, 2 and 3 give false, 4 and 5 give true, and any other value throws a
		// NullPointerException from throw null.
		if (i!=1 && i!=2 && i!=3) {
			if (i!=4 ) {
				if (i==5 ) {
					return true;
				} else {
					throw null;
				}
			}
			return true;
		}
		return false;
	}

	public static InternalSource createInternalSource(HashMap map, int i) {
		Collections.unmodifiableMap(new HashMap(map));
		// The returned source is built from i alone.
		return new InternalSource(i);
	}

	public static MediaSource createMediaSource(HashMap map, int i) {
		Collections.unmodifiableMap(new HashMap(map));
		return new MediaSource(i);
	}

	public static ClassCastException unexpectedElement(Iterator mIt) {
		// Consumes one element, so an empty iterator throws NoSuchElementException and a null
		// element throws NullPointerException at getClass. Otherwise a new ClassCastException is
		// returned, not thrown, for the caller to throw.
		Object e = mIt.next();
		e.getClass();
		return new ClassCastException();
	}

	public static String concatIntString(int index, String type) {
        return index + type;
    }
	public static String concatLongString(long timestamp, String type) {
		// Unlike concatIntString, type comes first: ("t=", 42L) gives "t=42".
		return new StringBuilder(type).append(timestamp).toString();
	}
	public static String concatMessageString(Object message, String type) {
		// A null message is appended as the text "null".
		return new StringBuilder(type).append(message).toString();
	}
	public static String concatWithInts(String _this, int val3, int active, String final_) {
		// active goes last, after final_: ("a", 1, 2, "b") gives "a1b2".
		return new StringBuilder(_this).append(val3).append(final_).append(active).toString();
	}
	public static String concatWithInt(String mSelectorStart, int id, String val1) {
		return new StringBuilder(mSelectorStart).append(id).append(val1).toString();
	}
	public static String joinWithInt(String prefix, String val1, int len) {
		return prefix + val1 + len;
	}
	public static String concat3(String prefix, String mid, String suffix) {
		return new StringBuilder(prefix).append(mid).append(suffix).toString();
	}
	public static String appendTwo(StringBuilder sb, String val1, String val2) {
		// Mutates the caller's builder, and the returned string includes whatever sb already held.
		sb.append(val1);
		sb.append(val2);
		return sb.toString();
	}

	public static StringBuilder builderOf(String s0, String s1, String s2) {
		// Returns the builder, not a string, so callers can keep appending.
		return new StringBuilder(s0).append(s1).append(s2);
	}

	public static HashMap singletonMap(Class key, InternalSource source) {
        HashMap map = new HashMap();
        map.put(key, source);
        return map;
	}

	public static HashMap singletonMediaMap(Class key, MediaSource source) {
		HashMap map = new HashMap();
		map.put(key, source);
		return map;
	}

	public static Map unmodifiableCopy(HashMap mSources) {
		// A snapshot: later changes to mSources are not reflected, and writes through the result
		// throw UnsupportedOperationException.
		return Collections.unmodifiableMap(new HashMap(mSources));
	}

	public static void appendPosition(WheelPicker mo, StringBuilder sb, String comma) {
		// Appends the picker's current item position, then the separator.
		sb.append(mo.getCurrentItemPosition());
		sb.append(comma);
	}

	public static void freezeCopy(HashMap tweens) {
		Collections.unmodifiableMap(new HashMap(tweens));
	}

	public static String stageName(int i) {
		switch(i) {
			// Codes 1 to 6 name the stages in order; any other code returns the four-letter string
			// "null", not a null reference.
			case 1:
				return "INITIALIZE";
			case 2:
				return "RESOURCE_CACHE";
			case 3:
				return "DATA_CACHE";
			case 4:
				return "SOURCE";
			case 5:
				return "ENCODE";
			case 6:
				return "FINISHED";
			default:
				return "null";
		}
	}

	public static String sourceName(int i) {
		// As in stageName, an unknown code yields the string "null"; codes run from 1 for LOCAL to
		// 5 for MEMORY_CACHE.
		if (i!=1 ) {
			if (i!=2) {
				if (i != 3) {
					if (i != 4) {
						if (i != 5) {
							return "null";
						}
						return "MEMORY_CACHE";
					}
					return "RESOURCE_DISK_CACHE";
				}
				return "DATA_DISK_CACHE";
			}
			return "REMOTE";
		}

		return "LOCAL";
	}

	/**
	 * Number first, then the suffix: (5, "s") gives "5s".
	 */
	public static String concat(int value, String suffix) {
		return value + suffix;
	}

	public static String concat(String prefix, int value, String suffix) {
		// Prefix, value and suffix in that order: ("id=", 7, ";") gives "id=7;".
		return prefix + value + suffix;
	}

	/**
	 * second goes last, after middle: ("fromIndex: ", 5, 3, " > toIndex: ") gives
	 * "fromIndex: 5 > toIndex: 3".
	 */
	public static String concat(String prefix, int first, int second, String middle) {
		return prefix + first + middle + second;
	}

	public static String withSuffix(int value, String suffix) {
		// Same result as concat(int, String), as are format, formatValue, formatWithSuffix,
		// toStringOf and toText.
		return value + suffix;
	}

	public static String format(int value, String suffix) {
		return value + suffix;
	}

	/**
	 * A label, a separator and a number: ("FPS", ":", 25) gives "FPS:25".
	 */
	public static String format(String label, String separator, int value) {
		return label + separator + value;
	}

	public static String join(String label, String separator, int value) {
		// Same result as format(String, String, int), as is joinWithNumber.
		return label + separator + value;
	}

	public static String joinWithNumber(String label, String separator, int value) {
		return label + separator + value;
	}

	public static String formatValue(int value, String suffix) {
		return value + suffix;
	}

	public static String formatWithSuffix(int value, String suffix) {
		return value + suffix;
	}

	public static String toStringOf(int value, String suffix) {
		return value + suffix;
	}

	public static String toText(int value, String suffix) {
		return value + suffix;
	}

	public static CharSequence trim(String text) {
		// Removes leading and trailing whitespace as Kotlin defines it and returns a CharSequence,
		// not a String.
		return StringsKt.trim((CharSequence) text);
	}

	public static String build(StringBuilder sb, String value, String suffix) {
		// Appends to the caller's builder, so sb keeps value and suffix afterwards.
		return sb.append(value).append(suffix).toString();
	}

	/**
	 * Encoder field descriptors: typeEntry (bind, mapOf) starts a descriptor's properties with one
	 * entry keyed by its type; withTag (chain) freezes them and gives the tag that the next, outer
	 * field is keyed by; register (freeze, toProperties) freezes the outermost one.
	 */
	public static HashMap typeEntry(Class key, Object value) {
		HashMap map = new HashMap();
		map.put(key, value);
		return map;
	}

	public static HashMap bind(Class key, Object value) {
		return typeEntry(key, value);
	}

	public static HashMap mapOf(Class key, Object value) {
		return typeEntry(key, value);
	}

	public static Object withTag(Map properties, int tag) {
		Collections.unmodifiableMap(new HashMap(properties));
		// Returns tag boxed as an Integer.
		return Integer.valueOf(tag);
	}

	public static Object chain(Map properties, int tag) {
		return withTag(properties, tag);
	}

	public static Map register(Map properties) {
		// The snapshot is unmodifiable and independent of later changes to properties.
		return Collections.unmodifiableMap(new HashMap(properties));
	}

	public static Map freeze(Map properties) {
		return register(properties);
	}

	public static Map toProperties(Map properties) {
		return register(properties);
	}
}
