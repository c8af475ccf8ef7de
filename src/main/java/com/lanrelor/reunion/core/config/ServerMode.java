/*
 * Names the two server modes as plain constants, PROD and DIRECT.
 */
package com.lanrelor.reunion.core.config;

public enum ServerMode {
    PROD,
    DIRECT
}
