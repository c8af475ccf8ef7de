package com.lanrelor.publisher.account.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.bean.UserAuthInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The logged-in account (in memory) and the ids of the accounts that have logged in on this
 * device (in SharedPreferences "gpa_account").
 */
public class AccountSession {
    private static final String PREFS_NAME = "gpa_account";
    private static final String KEY_HISTORY = "historyUserIds";
    private static final String KEY_LOGIN_TYPE = "lastLoginType";

    private static UserAuthInfo currentAuthInfo;

    public static UserAuthInfo getCurrentAuthInfo() {
        return currentAuthInfo;
    }

    public static void saveAuthInfo(UserAuthInfo info, int loginType) {
        currentAuthInfo = info;
        SharedPreferences prefs = prefs();
        Set<String> history = new HashSet<>(prefs.getStringSet(KEY_HISTORY, new HashSet<>()));
        history.add(info.getUserId());
        prefs.edit().putStringSet(KEY_HISTORY, history).putInt(KEY_LOGIN_TYPE, loginType).apply();
    }

    /**
     * The login type saved with the current account.
     */
    public static int getLoginType() {
        return prefs().getInt(KEY_LOGIN_TYPE, 0);
    }

    /**
     * Forgets the logged-in account; the history stays.
     */
    public static void clear() {
        currentAuthInfo = null;
    }

    public static int getHistoryAccountCount() {
        return prefs().getStringSet(KEY_HISTORY, new HashSet<>()).size();
    }

    private static SharedPreferences prefs() {
        return GaiaPublishManager.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
