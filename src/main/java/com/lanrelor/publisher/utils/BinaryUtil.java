package com.lanrelor.publisher.utils;

public class BinaryUtil {

    /**
     * Reads the field of the given bit count that starts at offset, counted from the lowest bit.
     * For example get(0b110101, 3, 3) gives 6.
     */
    public static int get(int value, int offset, int bits) {
        return (value >>> offset) & ((1 << bits) - 1);
    }
}
