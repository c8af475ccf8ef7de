package com.lanrelor.publisher.account.core.constant;

/**
 * The mobile carrier the one-key login SDK reports, with the name of its number-auth terms.
 */
public enum CarrierType {
    CMCC("中国移动认证服务条款"),
    CUCC("中国联通认证服务条款"),
    CTCC("中国电信认证服务条款"),
    UNKNOWN("");

    private final String termsName;

    CarrierType(String termsName) {
        this.termsName = termsName;
    }

    public String getTermsName() {
        return termsName;
    }

    /**
     * UNKNOWN for null or an unknown name.
     */
    public static CarrierType fromName(String name) {
        for (CarrierType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
