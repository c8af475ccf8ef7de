package com.lanrelor.orion.internal.crypto;

import android.util.Base64;

import com.lanrelor.orion.internal.format.DataFormat;
import com.lanrelor.orion.internal.format.ResultType;
import com.lanrelor.sdk.core.utils.LogHelper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding under the first 16 bytes of SHA-256(key). Ciphertext is the 16-byte IV
 * followed by the encrypted bytes, as Base64 text.
 */
public class CryptoHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /**
     * Returns the plain text, or null when the data cannot be decrypted.
     */
    public static Object decrypt(String data, DataFormat format, String key, ResultType resultType) {
        try {
            byte[] raw = Base64.decode(data, Base64.DEFAULT);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(raw, 16)).doFinal(raw, 16, raw.length - 16);
            return new String(plain, UTF8);
        } catch (Exception e) {
            LogHelper.printStackTrace("decrypt fail", e);
            return null;
        }
    }

    /**
     * Returns the Base64 ciphertext under a fresh random IV, or null on failure.
     */
    public static Object encrypt(String data, DataFormat format, String key, ResultType resultType) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(UTF8));
            byte[] out = Arrays.copyOf(iv, 16 + encrypted.length);
            System.arraycopy(encrypted, 0, out, 16, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogHelper.printStackTrace("encrypt fail", e);
            return null;
        }
    }
}
