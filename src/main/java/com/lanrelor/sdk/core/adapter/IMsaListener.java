package com.lanrelor.sdk.core.adapter;

public interface IMsaListener {

    /**
     * @param oaid the OAID, "" when none is available
     */
    void onGetOaid(String oaid);
}
