// Stand-in for EpMedia's OnEditorListener (not served on Maven Central): the end or progress of an edit.
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
