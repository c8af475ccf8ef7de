package com.lanrelor.orion.internal.format;

/**
 * Text form of encrypted data.
 */
public enum DataFormat {
    /**
     * Base64 text
     */
    Base64String
}
