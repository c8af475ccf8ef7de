package com.lanrelor.orion.hx.exception;

/**
 * Thrown when orion data is used before init or is given an invalid value.
 */
public class AdInitException extends RuntimeException {

    public AdInitException(String message) {
        super(message);
    }
}
