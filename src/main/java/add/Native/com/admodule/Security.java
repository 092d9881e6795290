/*
 * encrypt and decrypt build a new cipher through cipher() on each call, so no cipher state is kept
 * between calls. decrypt reverses encrypt only with the same key text. decodeString is plain
 * Base64 to text and uses no key.
 */
package add.Native.com.admodule;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the backend protocol: the key is the SHA-256 of the key text, a random IV leads the
 * cipher text, and both travel as Base64. Empty text stays empty.
 */
public class Security {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String key) {
        if (text == null || text.length() == 0) return "";
        try {
            byte[] iv = new byte[16];
            // A fresh random IV on each call makes the same text encrypt differently every time.
            new SecureRandom().nextBytes(iv);
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(UTF_8));
            // The output is the IV followed by the cipher text. For example, 5 bytes of text pad
            // to one 16-byte block, giving 32 bytes, which Base64 turns into 44 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String decrypt(String text, String key) {
        if (text == null || text.length() == 0) return "";
        try {
            // DEFAULT decoding also accepts the NO_WRAP form that encrypt produces.
            byte[] in = Base64.decode(text, Base64.DEFAULT);
            // Splits the same layout: the first 16 bytes are the IV and the rest is the cipher
            // text.
            byte[] data = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(data, UTF_8);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String decodeString(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        // SHA-256 always gives 32 bytes, so any key text becomes an AES-256 key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hash, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
