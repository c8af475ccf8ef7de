package com.lanrelor.reunion.params;

/**
 * Carries no fields: the request is flagged, so the logged-in user's token names the user.
 */
public class UserExtraParams extends BaseParams {

    @Override
    public int moduleId() {
        return 5;
    }
}
