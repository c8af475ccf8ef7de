package com.lanrelor.publisher.utils;

import java.util.ArrayList;
import java.util.List;

public class BitArrayUtil {

    /**
     * The value as binary digits, highest first, padded to length: binary2Array(5, 4) gives
     * {0, 1, 0, 1}. So the last entry is the lowest bit.
     */
    public static int[] binary2Array(int value, int length) {
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            result[length - 1 - i] = (value >>> i) & 1;
        }
        return result;
    }

    /**
     * Splits the value into count fields of bits each, lowest field first: (0b1101, 2, 2) gives
     * [1, 3].
     */
    public static List<Integer> binary2DecimalList(int value, int count, int bits) {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            result.add(BinaryUtil.get(value, i * bits, bits));
        }
        return result;
    }

    /**
     * The value's bits, lowest first: dec2BinaryArray(2, 2) gives {0, 1}.
     */
    public static int[] dec2BinaryArray(int value, int length) {
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            result[i] = (value >>> i) & 1;
        }
        return result;
    }
}
