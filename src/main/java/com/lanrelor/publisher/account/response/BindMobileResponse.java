package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;

/**
 * Answer to ChangeMobileRequest: the bound mobile and, when the change may go on, its token.
 */
public class BindMobileResponse implements IResponse {
    private String mobile;
    private String token;

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }
}
