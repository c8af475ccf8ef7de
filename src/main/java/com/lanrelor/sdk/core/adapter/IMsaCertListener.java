/*
 * Callback that answers whether the MSA certificate is valid.
 */
package com.lanrelor.sdk.core.adapter;

public interface IMsaCertListener {

    void onMsaCertValid(boolean valid);
}
