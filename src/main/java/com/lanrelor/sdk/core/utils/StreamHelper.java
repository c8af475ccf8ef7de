/*
 * Copies an InputStream into a byte array in reads of up to 4096 bytes until read returns -1.
 */
package com.lanrelor.sdk.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamHelper {

    /**
     * Reads the stream to its end; closes it afterwards when close is true.
     */
    public static byte[] readBytes(InputStream input, boolean close) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            if (close) {
                input.close();
            }
        }
    }
}
