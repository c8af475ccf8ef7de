/*
 * Holds the two int modes chosen at start-up, debug and log. The nested builder collects them
 * through chained setters, and build copies them into a config whose fields cannot change. A mode
 * that is never set stays 0.
 */
package com.lanrelor.reunion.core.config;

/**
 * Start-up options of ReunionSDK.init, made with ReunionConfig.builder.
 */
public class ReunionConfig {
    private final int debugMode;
    private final int logMode;

    private ReunionConfig(builder b) {
        this.debugMode = b.debugMode;
        this.logMode = b.logMode;
    }

    public int getDebugMode() {
        return debugMode;
    }

    public int getLogMode() {
        return logMode;
    }

    /**
     * The builder can be reused, because build copies the current values; later setter calls leave
     * configs already built unchanged.
     */
    public static class builder {
        private int debugMode;
        private int logMode;

        public builder initDebugMode(int debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public builder initLogMode(int logMode) {
            this.logMode = logMode;
            return this;
        }

        public ReunionConfig build() {
            return new ReunionConfig(this);
        }
    }
}
