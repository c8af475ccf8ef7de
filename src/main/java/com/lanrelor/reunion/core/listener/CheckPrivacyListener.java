package com.lanrelor.reunion.core.listener;

public interface CheckPrivacyListener {
    /**
     * The current privacy version was agreed before.
     */
    void hasAgreed();

    void onAgree();

    void onRefuse();
}
