// Stand-in for the device's MSA OAID SDK. No MSA service runs here, so every request is answered
// with an empty OAID; the certificate counts as valid once a non-blank one has been passed in.
package com.lanrelor.sdk.core.adapter.msa;

import android.content.Context;

import com.lanrelor.sdk.core.adapter.IMsa;
import com.lanrelor.sdk.core.adapter.IMsaListener;

public class Msa implements IMsa {

    private volatile boolean certValid;

    public Msa() {
    }

    @Override
    public void getOaidAsync(Context context, String certInfo, IMsaListener listener) {
        certValid = certInfo != null && certInfo.trim().length() > 0;
        listener.onGetOaid("");
    }

    @Override
    public boolean isMsaCertValid() {
        return certValid;
    }
}
