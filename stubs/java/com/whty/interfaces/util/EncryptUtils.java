// Stand-in for the whty interfaces library (not served): base64, symmetric ciphering and RSA encryption
// with a public key, done with javax.crypto.
package com.whty.interfaces.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class EncryptUtils {
    /**
     * What encodeByPublicKey uses; the receiver reads it from the "transformation" value.
     */
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * Runs data through a cipher of the given transformation in mode (Cipher.ENCRYPT_MODE or
     * DECRYPT_MODE) with key.
     */
    public static byte[] cipher(byte[] data, int mode, String transformation, Key key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    /**
     * Encrypts the UTF-8 text with the RSA public key, block after block (each block the key length
     * less the 11 bytes of PKCS#1 padding), and gives "message" (base64 of the joined cipher blocks),
     * "providerName" (the JCA provider that did it) and "transformation".
     */
    public static Map<String, String> encodeByPublicKey(RSAPublicKey publicKey, String content) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
            out.write(block, 0, block.length);
        }
        Map<String, String> message = new HashMap<>();
        message.put("message", base64Encode(out.toByteArray()));
        message.put("providerName", cipher.getProvider().getName());
        message.put("transformation", RSA_TRANSFORMATION);
        return message;
    }
}
