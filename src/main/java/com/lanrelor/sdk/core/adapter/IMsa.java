package com.lanrelor.sdk.core.adapter;

import android.content.Context;

/**
 * Adapter of the device's MSA (OAID) service, loaded by reflection.
 */
public interface IMsa {

    /**
     * Asks for the OAID and answers the listener once; certInfo carries the MSA certificate.
     */
    void getOaidAsync(Context context, String certInfo, IMsaListener listener);

    boolean isMsaCertValid();
}
