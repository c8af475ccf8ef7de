package com.lanrelor.reunion.network;

import com.lanrelor.reunion.params.BaseParams;

/**
 * One request to the server: its params, which also name the request id.
 */
public class RequestTask {
    private BaseParams params;

    public void setParams(BaseParams params) {
        this.params = params;
    }

    public BaseParams getParams() {
        return params;
    }
}
