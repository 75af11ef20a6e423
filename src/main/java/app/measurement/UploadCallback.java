/*
 * Reports an upload's status code, any IOException and the response bytes.
 */
package app.measurement;

import java.io.IOException;

public interface UploadCallback {
    void onUploadFinished(int statusCode, IOException throwable, byte[] responseData);
}
