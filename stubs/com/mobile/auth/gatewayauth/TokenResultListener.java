// Stand-in for the phone-number one-key login SDK's token listener; both calls get a TokenRet
// JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
