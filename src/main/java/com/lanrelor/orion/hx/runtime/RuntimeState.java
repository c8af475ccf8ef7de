/*
 * Keeps process-wide settings in static volatile fields, so a value written on one thread is seen
 * by reads on any other thread; nothing is saved, and every field starts at 0 or null.
 */
package com.lanrelor.orion.hx.runtime;

/**
 * Process-wide values set through OrionMain: log level, login id, account and publish data.
 */
public final class RuntimeState {

    private static volatile int logLevel;

    private static volatile String loginId;

    private static volatile String accountInfo;

    private static volatile int publishId;

    private static volatile String publishRespond;

    /**
     * 保存日志等级
     */
    public static void store(int logLevel) {
        // Writes the same field as setLogLevel, so the two are interchangeable.
        RuntimeState.logLevel = logLevel;
    }

    /**
     * 保存登录账号
     */
    public static void store(String loginId) {
        // Read back through getLoginId, which gives null until this is first called.
        RuntimeState.loginId = loginId;
    }

    public static void setLogLevel(int logLevel) {
        RuntimeState.logLevel = logLevel;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static String getLoginId() {
        return loginId;
    }

    public static void setAccountInfo(String accountInfo) {
        RuntimeState.accountInfo = accountInfo;
    }

    public static void setPublishId(int publishId) {
        RuntimeState.publishId = publishId;
    }

    public static void setPublishRespond(String publishRespond) {
        RuntimeState.publishRespond = publishRespond;
    }
}
