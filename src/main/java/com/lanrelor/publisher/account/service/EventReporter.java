/*
 * Builds each event as a name plus flat varargs alternating key and value, and passes them to
 * ReunionSDK.reportOrionEvent with null as its second argument. The typed methods fix the event
 * names and keys, so callers pass only values; e.g. reportCheckboxClick(1, 3) sends
 * "CheckboxClick" with checked 1 and scene 3.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.reunion.ReunionSDK;

/**
 * Account events of the Gaia channel, reported through Orion as name and attribute pairs.
 */
public class EventReporter {

    public static void reportEvent(String eventName) {
        report(eventName);
    }

    public static void reportEventWithResult(String eventName, int result, String msg) {
        report(eventName, "result", result, "msg", msg);
    }

    public static void reportLoginResult(int loginType, int step, int result, String msg) {
        report("LoginResult", "loginType", loginType, "step", step, "result", result, "msg", msg);
    }

    public static void reportLoginSuccess(int loginType, int regType, int authType, int result, int bindMobile) {
        report("LoginSuccess", "loginType", loginType, "regType", regType, "authType", authType, "result", result,
                "bindMobile", bindMobile);
    }

    public static void reportLoginButtonClick(int loginType, int scene) {
        report("LoginButtonClick", "loginType", loginType, "scene", scene);
    }

    public static void reportCheckboxClick(int checked, int scene) {
        report("CheckboxClick", "checked", checked, "scene", scene);
    }

    /**
     * Keys and values must alternate; an odd count is passed on unchecked.
     */
    private static void report(String eventName, Object... pairs) {
        ReunionSDK.reportOrionEvent(eventName, null, pairs);
    }
}
