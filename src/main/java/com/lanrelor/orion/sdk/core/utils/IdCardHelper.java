package com.lanrelor.orion.sdk.core.utils;

import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Locale;

public class IdCardHelper {

    /**
     * Drops all blanks and upper-cases the check letter, e.g. " 110101 19900101123x" gives
     * "11010119900101123X"; null gives "".
     */
    public static String normalize(String idCard) {
        return StringHelper.trimAllBlank(idCard).toUpperCase(Locale.ROOT);
    }
}
