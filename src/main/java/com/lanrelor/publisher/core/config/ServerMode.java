package com.lanrelor.publisher.core.config;

/**
 * Which server address SDKConfig hands out: the test one, the production one with its backups,
 * or the direct one.
 */
public enum ServerMode {
    TEST,
    PROD,
    DIRECT
}
