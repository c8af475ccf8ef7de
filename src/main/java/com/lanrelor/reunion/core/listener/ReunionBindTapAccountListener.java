/*
 * Tells the game whether binding a TapTap account succeeded, and if not, why.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionBindTapAccountListener {
    void onSuccess();

    void onFailed(String message);
}
