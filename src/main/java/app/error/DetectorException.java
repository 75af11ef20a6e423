/*
 * Checked exception for detector errors; both constructors hand the message to Exception first,
 * then reject a null or empty message with IllegalArgumentException.
 */
package app.error;

import android.text.TextUtils;

import com.google.common.base.Preconditions;

public final class DetectorException extends Exception {
    public DetectorException(String message) {
        super(message);
        Preconditions.checkArgument(!TextUtils.isEmpty(message), "Provided message must not be empty.");
    }

    public DetectorException(String message, Exception cause) {
        super(message, cause);
        Preconditions.checkArgument(!TextUtils.isEmpty(message), "Provided message must not be empty.");
    }
}
