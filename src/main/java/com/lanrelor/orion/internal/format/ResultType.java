package com.lanrelor.orion.internal.format;

/**
 * Type of the value CryptoHelper hands back.
 */
public enum ResultType {
    /**
     * UTF-8 text
     */
    String
}
