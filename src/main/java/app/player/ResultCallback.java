/*
 * Callback reporting whether an operation succeeded, with its file.
 */
package app.player;

import java.io.File;

public interface ResultCallback {
    void result(boolean success, File file);
}
