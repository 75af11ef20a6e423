/*
 * Builds the trust side of TLS for the download client. platformTrustManager runs once, when the
 * class loads, and takes the first X509 trust manager of the platform's default store.
 * prepareTrustManagers instead builds managers that trust only the X.509 streams the caller
 * passes. Both report any failure by printing the stack trace and returning null, so callers must
 * handle null.
 */
package https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust settings of the download client: the platform's trust manager, or one that trusts the
 * given certificates.
 */
public final class TrustConfig {
    public static final X509TrustManager defaultTrustManager = platformTrustManager();
    public static final HostVerifier hostVerifier = new HostVerifier();

    /**
     * Trust managers for the given certificates, or null when none are given.
     */
    public static TrustManager[] prepareTrustManagers(InputStream[] certificates) {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, so only the given certificates end up
            // in it.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                Certificate parsed = factory.generateCertificate(certificate);
                // Aliases are the stream's position, "0", "1" and so on, so every certificate gets
                // its own entry even if two are identical.
                keyStore.setCertificateEntry(Integer.toString(index++), parsed);
                certificate.close();
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory fall back to the platform's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
