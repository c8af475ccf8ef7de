/*
 * The player's choice on the privacy terms: agree or refuse.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionPrivacyListener {
    void onAgree();

    void onRefuse();
}
