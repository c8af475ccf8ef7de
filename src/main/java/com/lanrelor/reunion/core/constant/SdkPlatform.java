/*
 * Lists the SDK platforms, each with an integer code and a lowercase label.
 */
package com.lanrelor.reunion.core.constant;

public enum SdkPlatform {
    /**
     * MINI and GAIA share code 1, so only the label tells them apart.
     */
    MINI(1, "mini"),
    GAIA(1, "gaia"),
    MUMU(124, "mumu");

    private int code;
    private String label;

    SdkPlatform(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
