package com.lanrelor.orion.hx.codec;

import com.lanrelor.orion.hx.types.EncodingType;
import com.lanrelor.orion.hx.types.ValueType;
import com.lanrelor.orion.internal.crypto.CryptoHelper;
import com.lanrelor.orion.internal.format.DataFormat;
import com.lanrelor.orion.internal.format.ResultType;

/**
 * Turns an encoded value back into its plain form.
 */
public class ValueResolver {

    /**
     * Decrypts the Base64 ciphertext under key with CryptoHelper; null when it cannot.
     */
    public static Object resolve(String value, ValueType type, String key, EncodingType encoding) {
        return CryptoHelper.decrypt(value, DataFormat.Base64String, key, ResultType.String);
    }
}
