package app.error;

import A1.Intrinsics;

public final class DetectorException extends Exception {
    public DetectorException(String message) {
        super(message);
        Intrinsics.checkMessage(message, "Provided message must not be empty.");
    }

    public DetectorException(String message, Exception cause) {
        super(message, cause);
        Intrinsics.checkMessage(message, "Provided message must not be empty.");
    }
}
