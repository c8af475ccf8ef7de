package com.lanrelor.reunion.response;

import com.lanrelor.reunion.network.BaseResponse;

public class StoreResponse extends BaseResponse {
    private int adId;

    public int getAdId() {
        return adId;
    }
}
