package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.response.UserResponse;

public interface OrderQueryListener {
    void onSuccess(UserResponse response);

    void onFail(int ret, String message);
}
