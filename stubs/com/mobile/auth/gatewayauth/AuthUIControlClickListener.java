// Stand-in for the phone-number one-key login SDK's listener of clicks on its auth page
// (viewCode "700002" = login button, "700003" = agreement checkbox; json carries "isChecked").
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String viewCode, Context context, String json);
}
