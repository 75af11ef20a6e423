package app.media;

// import app.data.Holder;

// import app.measurement.PageChangeListener;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;

// import app.dialog.SourceLoader;

// import app.worker.Task;

import app.dialog.ProgressCallback;

// import app.text.SpanMarker;

import android.view.inputmethod.InputConnection;

// import app.components.ActivityWebViewBinding;

// import app.binding.ProviderBinding;
// import app.target.TargetType;
// import app.source.SourceType;
// import app.service.CombinedService;
// import app.service.ServiceDependency;
// import app.core.CoreDependency;

// import com.google.android.gms.internal.measurement.C3_2;
// import com.google.android.gms.internal.measurement.E3_2;
// import com.google.android.gms.internal.measurement.P3_2;
// import com.google.android.gms.internal.measurement.R3;
// import com.google.android.gms.internal.measurement.a3_2;
// import com.google.android.gms.internal.measurement.b3_2;
// import com.google.android.gms.internal.measurement.f3_2;
// import com.google.android.gms.internal.measurement.h3_2;
// import com.google.android.gms.internal.measurement.s4_2;
// import com.google.android.gms.internal.measurement.t4;
// import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

// import app.logging.Logger;

// import app.mapping.ByteMapper;

// import app.tagging.Tagged;

// import app.cleanup.Cleanup;

import java.io.IOException;
import java.util.logging.Level;

// Only the roles the app uses stay on interfaces: the progress dialog's callback (kind 27). The other
// interfaces were library internals (measurement flags, component registrar, emoji spans, media sources)
// that the build lacks; the original line is kept below.
// public final class CompositeHandler implements ByteMapper, Logger, Task, Holder, PageChangeListener, Tagged, SourceLoader, Cleanup {
public final class CompositeHandler implements ProgressCallback {
    
    public static CompositeHandler primary, secondary;
    public final int kind;
    
    public CompositeHandler(int kind) {
        this.kind = kind;
    }
    
    /**
     * Deletes the whole SpanMarker spans touching a range around a collapsed cursor, so a marked
     * unit is never cut in half. start and end count chars back and forward, or code points when
     * forCodePoints is set.
     */
    public static boolean deleteSpansAroundSelection(InputConnection batchEdit,
            Editable editable, int start, int end, boolean forCodePoints) {
        if (editable == null || start < 0 || end < 0) return false;
        
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        
        // Gives up when the editable has no selection, and also when the selection is a real range
        // rather than a caret.
        if (selectionStart == -1 || selectionEnd == -1) return false;
        if (selectionStart != selectionEnd) return false;
        
        int deleteStart;
        int deleteEnd;
        
        if (!forCodePoints) {
            // Char counts are clamped to the text bounds, e.g. cursor 3 with start 5 gives
            // deleteStart 0.
            deleteStart = Math.max(selectionStart - start, 0);
            deleteEnd = Math.min(selectionEnd + end, editable.length());
        } else {
            // Step back over the requested code points; -1 marks a bad index or an unpaired surrogate.
            int remaining = Math.max(start, 0);
            int max = editable.length();
            boolean pendingSurrogate = false;
            deleteStart = selectionStart;
            // A low surrogate met while stepping back must be preceded by a high surrogate; a lone
            // high surrogate or a dangling low surrogate at index 0 makes the range invalid.
            if (deleteStart >= 0 && max >= deleteStart && remaining >= 0) {
                while (remaining != 0) {
                    // Running off the front counts as reaching 0 unless half of a surrogate pair
                    // is pending.
                    if (--deleteStart < 0) {
                        deleteStart = pendingSurrogate ? -1 : 0;
                        break;
                    }
                    char c = editable.charAt(deleteStart);
                    if (pendingSurrogate) {
                        if (!Character.isHighSurrogate(c)) {
                            deleteStart = -1;
                            break;
                        }
                        pendingSurrogate = false;
                        --remaining;
                    } else if (!Character.isSurrogate(c)) {
                        --remaining;
                    } else if (Character.isHighSurrogate(c)) {
                        deleteStart = -1;
                        break;
                    } else {
                        pendingSurrogate = true;
                    }
                }
            } else {
                deleteStart = -1;
            }
            // Step forward over the requested code points the same way.
            remaining = Math.max(end, 0);
            max = editable.length();
            pendingSurrogate = false;
            deleteEnd = selectionEnd;
            // Going forward the order is reversed: a high surrogate must be followed by a low one,
            // and a lone low surrogate is invalid.
            if (deleteEnd >= 0 && max >= deleteEnd && remaining >= 0) {
                while (remaining != 0) {
                    // Hitting the end stops early with fewer code points, but not in the middle of
                    // a pair.
                    if (deleteEnd >= max) {
                        if (pendingSurrogate) {
                            deleteEnd = -1;
                        }
                        break;
                    }
                    char c = editable.charAt(deleteEnd);
                    if (pendingSurrogate) {
                        if (!Character.isLowSurrogate(c)) {
                            deleteEnd = -1;
                            break;
                        }
                        pendingSurrogate = false;
                        --remaining;
                        ++deleteEnd;
                    } else if (!Character.isSurrogate(c)) {
                        --remaining;
                        ++deleteEnd;
                    } else if (Character.isLowSurrogate(c)) {
                        deleteEnd = -1;
                        break;
                    } else {
                        pendingSurrogate = true;
                        ++deleteEnd;
                    }
                }
            } else {
                deleteEnd = -1;
            }
            // Either side invalid means nothing is deleted.
            if (deleteStart == -1 || deleteEnd == -1) return false;
        }
        // Needs the emoji span class, which the build lacks; the original lines are kept below.
        // SpanMarker[] spans = editable.getSpans(deleteStart, deleteEnd, SpanMarker.class);
        // // Without a span in the range nothing is deleted, even if the counts were valid.
        // if (spans == null || spans.length <= 0) return false;
        // for (SpanMarker span : spans) {
        //     int spanStart = editable.getSpanStart(span);
        //     int spanEnd = editable.getSpanEnd(span);
        //     // The range only grows, so every span it touches is removed whole.
        //     deleteStart = Math.min(spanStart, deleteStart);
        //     deleteEnd = Math.max(spanEnd, deleteEnd);
        // }
        // deleteStart = Math.max(deleteStart, 0);
        // deleteEnd = Math.min(deleteEnd, editable.length());
        // // The delete is wrapped in a batch edit so the input connection sees one change.
        // batchEdit.beginBatchEdit();
        // editable.delete(deleteStart, deleteEnd);
        // batchEdit.endBatchEdit();
        // return true;
        throw new UnsupportedOperationException("the emoji span internals");
    }
    
    /**
     * Each kind returns a different flag. The p.get() call on the holder runs before the flag is
     * read.
     */
    public Object getValue() {
        // Needs the measurement flag internals, which the build lacks; the original lines are kept below.
        // switch (this.kind) {
        //     case 7: {
        //         s4_2.p.get();
        //         Boolean flag = (Boolean) t4.a.a();
        //         // getClass() throws on null, so a missing value fails here instead of at the
        //         // caller.
        //         flag.getClass();
        //         return flag;
        //     }
        //     case 8: {
        //         a3_2.p.get();
        //         Boolean flag = (Boolean) b3_2.a.a();
        //         flag.getClass();
        //         return flag;
        //     }
        //     case 9: {
        //         P3_2.p.get();
        //         Boolean flag = (Boolean) R3.h.a();
        //         flag.getClass();
        //         return flag;
        //     }
        //     case 10: {
        //         P3_2.p.get();
        //         Boolean flag = (Boolean) R3.e.a();
        //         flag.getClass();
        //         return flag;
        //     }
        //     case 11: {
        //         C3_2.p.get();
        //         Boolean flag = (Boolean) E3_2.a.a();
        //         flag.getClass();
        //         return flag;
        //     }
        //     case 12: {
        //         P3_2.p.get();
        //         Boolean flag = (Boolean) R3.g.a();
        //         flag.getClass();
        //         return flag;
        //     }
        //     case 13: {
        //         f3_2.p.get();
        //         Long value = (Long) h3_2.H.a();
        //         value.getClass();
        //         return value;
        //     }
        //     case 14: {
        //         f3_2.p.get();
        //         Long value = (Long) h3_2.y.a();
        //         value.getClass();
        //         return value;
        //     }
        //     case 15: {
        //         f3_2.p.get();
        //         Long value = (Long) h3_2.w.a();
        //         value.getClass();
        //         return value;
        //     }
        //     case 16: {
        //         f3_2.p.get();
        //         Long value = (Long) h3_2.k.a();
        //         value.getClass();
        //         return value;
        //     }
        //     case 17:
        //         f3_2.p.get();
        //         return (String) h3_2.g.a();
        //     case 18:
        //         f3_2.p.get();
        //         // Long values are narrowed to int; a value above Integer.MAX_VALUE wraps.
        //         return (int) (((Long)h3_2.d.a()).longValue());
        //     case 19:
        //         f3_2.p.get();
        //         return (String) h3_2.U.a();
        //     case 20:
        //         f3_2.p.get();
        //         return (int) (((Long)h3_2.f0.a()).longValue());
        //     // Any kind not listed, including 0 to 6, falls through to this value.
        //     default:
        //         f3_2.p.get();
        //         return (int) (((Long)h3_2.z.a()).longValue());
        // }
        throw new UnsupportedOperationException("the measurement flag internals");
    }

    public Object apply(Object input) {
        // Only checks that the input is a byte array; the same object is returned.
        return (byte[]) input;
    }

    public void log(Level level, String message) {
        System.out.println("[" + level + "] " + message);
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public void logError(Level level, String message, Throwable error) {
        System.out.println("[" + level + "] " + message);
        // The trace goes to stdout next to the message, not to stderr.
        error.printStackTrace(System.out);
    }

    /**
     * o must be a ParcelFileDescriptor or the cast throws ClassCastException.
     */
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object o) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) o).getFileDescriptor());
    }

    public Object registerComponents(Object container) {
        // Needs the component registrar internals, which the build lacks; the original lines are kept below.
        // // kind 1 and 2 build their own bindings; every other kind uses the analytics registrar.
        // switch (this.kind) {
        //     case 1:
        //         return new ProviderBinding(TargetType.class, container.getProvider(SourceType.class));
        //     case 2:
        //         return new CombinedService((ServiceDependency) container.get(ServiceDependency.class),
        //                 (CoreDependency) container.get(CoreDependency.class));
        //     default:
        //         return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
        // }
        throw new UnsupportedOperationException("the component registrar internals");
    }

    public void setExtractorSource(MediaExtractor mediaExtractor, Object o) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) o).getFileDescriptor());
    }
}
