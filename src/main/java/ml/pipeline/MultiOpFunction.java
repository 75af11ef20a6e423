/*
 * Holds several two-argument operations chosen by kind. Kinds 0 to 4 fold an accumulator with one
 * context element at a time: counting or finding thread-local elements, passing a state through,
 * joining element text, and merging an element into a context. Kinds 5 to 7 compare files by the
 * number in their names or paths by last-modified time, and kinds 8 and 9 add an element to a
 * context. Any exception, checked ones included, is rethrown unchanged.
 */
package ml.pipeline;

import app.context.CombinedContext;
import app.context.ContextElement;
import app.context.ContinuationElement;
import app.context.ContinuationKey;
import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;
import coroutines.ThreadLocalElement;
import functions.ContextFolder;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/* Several two-argument operations share this class; the kind picks the one that runs. */
public final class MultiOpFunction implements ContextFolder {

    /**
     * Fixed at construction; any value outside 0 to 9 takes the default case, which returns the
     * Boolean accumulator unchanged.
     */
    public final int kind;

    public MultiOpFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                case 0: {
                    Object count = obj;
                    ContextElement element = (ContextElement) obj2;
                    if (element instanceof ThreadLocalElement) {
                        // A non-Integer accumulator counts as 1. Folding from 0, the first
                        // thread-local element replaces 0 with itself, the second sees that
                        // element and gives 2, and the third gives 3, while other elements leave
                        // the accumulator as it is. So the result is 0, the lone element, or a
                        // count.
                        int countValue = count instanceof Integer ? ((Integer) count).intValue() : 1;
                        return countValue == 0 ? element : Integer.valueOf(countValue + 1);
                    }
                    return count;
                }
                case 1: {
                    ThreadLocalElement found = (ThreadLocalElement) obj;
                    ContextElement element = (ContextElement) obj2;
                    if (found == null) {
                        // Keeps the first thread-local element found; later elements cannot
                        // replace it.
                        found = element instanceof ThreadLocalElement ? (ThreadLocalElement) element : null;
                    }
                    return found;
                }
                case 2: {
                    ArrayPair state = (ArrayPair) obj;
                    ContextElement element = (ContextElement) obj2;
                    // Returns the state as given, whatever the element.
                    return state;
                }
                case 3: {
                    String str = (String) obj;
                    ContextElement element = (ContextElement) obj2;
                    Intrinsics.checkNotNullParameter(str, "acc");
                    Intrinsics.checkNotNullParameter(element, "element");
                    // Starting from an empty string, elements A then B give "A" and then "A, B".
                    if (str.length() != 0) {
                        return str + ", " + element;
                    }
                    return element.toString();
                }
                case 4: {
                    CoroutineContext coroutineContext = (CoroutineContext) obj;
                    ContextElement element = (ContextElement) obj2;
                    CoroutineContext result = element;
                    Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                    Intrinsics.checkNotNullParameter(result, "element");
                    // Drops any element with the same key, so the new one replaces it, and if
                    // nothing else remains the result is the element alone. Otherwise an element
                    // under ContinuationKey is lifted out and placed outermost: with only it left
                    // the result is (interceptor, element), with more it is (interceptor,
                    // (element, rest)), and with none present it is (element, remaining).
                    CoroutineContext remaining = coroutineContext.minusKey(element.getKey());
                    EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                    if (remaining != emptyCoroutineContext) {
                        ContinuationKey key = ContinuationKey.INSTANCE;
                        ContinuationElement interceptor = (ContinuationElement) remaining.get(key);
                        if (interceptor == null) {
                            result = new CombinedContext(element, remaining);
                        } else {
                            CoroutineContext rest = remaining.minusKey(key);
                            if (rest == emptyCoroutineContext) {
                                result = new CombinedContext(interceptor, result);
                            } else {
                                result = new CombinedContext(interceptor, new CombinedContext(element, rest));
                            }
                        }
                    }
                    return result;
                }
                case 5: {
                    // Orders files by the number in their base name, taking the part after "_" when there is one.
                    File file = (File) obj;
                    File file2 = (File) obj2;
                    String name = file.getName();
                    String name2 = file2.getName();
                    Intrinsics.checkNotNull(name);
                    // getName returns no directory part, so the "/" search gives -1 and the start
                    // is 0, while the end is the last ".", so "scan_12.jpg" yields "scan_12"; a
                    // name without "." makes substring throw.
                    String strSubstring = name.substring(StringsKt.lastIndexOf(name, "/", StringsKt.getLastIndex(name), false) + 1, StringsKt.lastIndexOf(name, ".", StringsKt.getLastIndex(name), false));
                    Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
                    Intrinsics.checkNotNull(name2);
                    String strSubstring2 = name2.substring(StringsKt.lastIndexOf(name2, "/", StringsKt.getLastIndex(name2), false) + 1, StringsKt.lastIndexOf(name2, ".", StringsKt.getLastIndex(name2), false));
                    Intrinsics.checkNotNullExpressionValue(strSubstring2, "substring(...)");
                    if (StringsKt.contains(strSubstring, "_", false)) {
                        // Takes the piece after the first "_": "scan_12" gives "12", which
                        // parseInt reads as 12, and a non-numeric piece throws
                        // NumberFormatException.
                        strSubstring = (String) StringsKt.split(strSubstring, new String[]{"_"}, false, 0).get(1);
                    }
                    if (StringsKt.contains(strSubstring2, "_", false)) {
                        strSubstring2 = (String) StringsKt.split(strSubstring2, new String[]{"_"}, false, 0).get(1);
                    }
                    return Intrinsics.compare(Integer.parseInt(strSubstring), Integer.parseInt(strSubstring2));
                }
                case 6:
                    // The older modification time sorts first; kinds 6 and 7 behave the same, and
                    // an IOException from reading the time passes through unchecked.
                    return Files.getLastModifiedTime((Path) obj).compareTo(Files.getLastModifiedTime((Path) obj2));
                case 7:
                    return Files.getLastModifiedTime((Path) obj).compareTo(Files.getLastModifiedTime((Path) obj2));
                case 8:
                    return ((CoroutineContext) obj).plus((ContextElement) obj2);
                case 9:
                    return ((CoroutineContext) obj).plus((ContextElement) obj2);
                default: {
                    Boolean flag = (Boolean) obj;
                    // A null flag throws NullPointerException here; otherwise the flag is returned
                    // unchanged whatever the element.
                    flag.booleanValue();
                    ContextElement element = (ContextElement) obj2;
                    return flag;
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw statement only satisfies the compiler's
            // need for this path to end.
            throw rethrowUnchecked(thrown);
        }
    }

    /* Lets checked exceptions from the file operations pass without being declared. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T erased, the cast performs no check at run time, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
