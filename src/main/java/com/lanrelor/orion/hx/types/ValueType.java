package com.lanrelor.orion.hx.types;

/**
 * Type of a resolved value.
 */
public enum ValueType {
    String
}
