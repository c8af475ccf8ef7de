/*
 * Answer holding one int ad id, which is 0 when data lacks adId.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.network.BaseResponse;

public class InfullQueryResponse extends BaseResponse {
    private int adId;

    public int getAdId() {
        return adId;
    }
}
