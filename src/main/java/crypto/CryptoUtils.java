/*
 * Two static helpers with no shared state: loadPublicKey turns Base64 text into an RSA key, and
 * encrypt turns text into Base64 ciphertext.
 */
package crypto;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption for ApiClient: AES with a 16-character key and IV, RSA public keys from
 * Base64 text.
 */
public abstract class CryptoUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static PublicKey loadPublicKey(String publicKeyText) throws Exception {
        // The text must decode to an X.509 encoded key. Bad Base64 or a wrong key format throws to
        // the caller, unlike encrypt, which catches its errors.
        byte[] keyBytes = Base64.getDecoder().decode(publicKeyText);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * Encrypts text with AES/CBC/PKCS5Padding and returns it as Base64; a failure gives "".
     */
    public static String encrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and IV are taken as UTF-8 bytes. Sixteen ASCII characters give a 16-byte AES-128
            // key and the 16-byte IV that CBC needs; other lengths fail and return the empty
            // string.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
            return new String(Base64Utils.encode(cipher.doFinal(text.getBytes("UTF-8"))), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
