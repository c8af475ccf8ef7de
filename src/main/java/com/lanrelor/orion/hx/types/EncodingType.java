package com.lanrelor.orion.hx.types;

/**
 * How a stored value is encoded.
 */
public enum EncodingType {
    /**
     * Base64 text of ciphertext
     */
    Base64String
}
