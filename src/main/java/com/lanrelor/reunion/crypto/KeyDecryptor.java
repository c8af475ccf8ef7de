/*
 * Turns Base64 text from encrypted assets into plain strings with one AES key shared by the whole
 * process. loadKey must run first: it reads the key text from a stream, and decrypt then splits
 * each decoded payload into IV and ciphertext. Both methods are synchronized on the single
 * instance, so a key swap cannot interleave with a decryption.
 */
package com.lanrelor.reunion.crypto;

import com.lanrelor.sdk.core.utils.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts encrypted asset files. The key is the Base64 text of a 16-byte AES key; the data is the
 * Base64 text of a 16-byte IV followed by the AES/CBC/PKCS5Padding ciphertext.
 */
public class KeyDecryptor {
    private static final KeyDecryptor INSTANCE = new KeyDecryptor();
    private static final int IV_LENGTH = 16;

    private SecretKeySpec key;

    public static KeyDecryptor getInstance() {
        return INSTANCE;
    }

    public synchronized void loadKey(InputStream is) throws IOException {
        try {
            String text = new String(StreamHelper.readBytes(is, true), StandardCharsets.US_ASCII).trim();
            // The MIME decoder skips line breaks in the key text. An empty key fails here as
            // "invalid key", but a key of the wrong length fails only later, when decrypt inits
            // the cipher, and is reported as "decrypt fail".
            key = new SecretKeySpec(Base64.getMimeDecoder().decode(text), "AES");
        } catch (IllegalArgumentException e) {
            throw new IOException("invalid key", e);
        }
    }

    public synchronized String decrypt(String data, String charset) throws IOException {
        if (key == null) {
            throw new IOException("key not loaded");
        }
        try {
            byte[] raw = Base64.getMimeDecoder().decode(data.trim());
            // There must be at least one byte after the IV. For example, 16 decoded bytes are
            // rejected here, while 32 leave 16 bytes of ciphertext.
            if (raw.length <= IV_LENGTH) {
                throw new IOException("encrypted data too short");
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOfRange(raw, 0, IV_LENGTH)));
            return new String(cipher.doFinal(raw, IV_LENGTH, raw.length - IV_LENGTH), charset);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("decrypt fail", e);
        }
    }
}
