package com.lanrelor.publisher.account.listener;

/**
 * The user's answer in the privacy confirm dialog.
 */
public interface PrivacyCallback {
    void onConfirm();

    void onCancel();
}
