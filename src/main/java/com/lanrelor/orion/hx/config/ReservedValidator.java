/*
 * Provides a reserved-int check that accepts every value and never throws.
 */
package com.lanrelor.orion.hx.config;

public class ReservedValidator {
    public static void validateReserveInt(int reserve) {
    }
}
