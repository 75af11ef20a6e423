package s4;

/**
 * Listener that MsgProgressDialog requires before it closes; the dialog calls no method on it.
 */
public interface ProgressListener {
}
