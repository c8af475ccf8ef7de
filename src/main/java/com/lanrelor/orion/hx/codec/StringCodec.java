package com.lanrelor.orion.hx.codec;

import android.util.Base64;

import java.nio.charset.Charset;

public class StringCodec {

    /**
     * URL-safe Base64 of the UTF-8 bytes, without padding or line breaks.
     */
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
