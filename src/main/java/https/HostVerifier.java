/*
 * Hands every host name check to the platform's default HttpsURLConnection verifier, so the result
 * is whatever that verifier returns for the same host and session.
 */
package https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The download client's host name check: the platform's default check is applied.
 */
public final class HostVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
