/*
 * Params of request id 1; only the app id goes into the params object.
 */
package com.lanrelor.reunion.params;

public class AppConfigParams extends BaseParams {
    private String appId;

    public AppConfigParams(String appId) {
        this.appId = appId;
    }

    @Override
    public int moduleId() {
        return 1;
    }
}
