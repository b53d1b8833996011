package utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a text key, as used for the password passed to the start screen by a
 * link. The key text's UTF-8 bytes are cut or zero-padded to 16 bytes (AES-128).
 */
public class AESUtils {

    /**
     * Decrypts base64 ciphertext and returns the UTF-8 plain text. A wrong key or damaged input
     * throws.
     */
    public static String decrypt(String key, String encrypted) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes("utf-8"), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        return new String(plain, "utf-8");
    }
}
