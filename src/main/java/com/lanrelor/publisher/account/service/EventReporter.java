package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.utils.PublishLog;

/**
 * Account events of the Gaia channel; for now they are written to the log.
 */
public class EventReporter {

    public static void reportEvent(String eventName) {
        PublishLog.i("event " + eventName);
    }

    public static void reportEventWithResult(String eventName, int result, String msg) {
        PublishLog.i(String.format("event %s result:%d msg:%s", eventName, result, msg));
    }

    public static void reportLoginResult(int loginType, int step, int result, String msg) {
        PublishLog.i(String.format("event LoginResult loginType:%d step:%d result:%d msg:%s", loginType, step, result, msg));
    }

    public static void reportLoginSuccess(int loginType, int regType, int authType, int result, int bindMobile) {
        PublishLog.i(String.format("event LoginSuccess loginType:%d regType:%d authType:%d result:%d bindMobile:%d",
                loginType, regType, authType, result, bindMobile));
    }

    public static void reportLoginButtonClick(int loginType, int scene) {
        PublishLog.i(String.format("event LoginButtonClick loginType:%d scene:%d", loginType, scene));
    }

    public static void reportCheckboxClick(int checked, int scene) {
        PublishLog.i(String.format("event CheckboxClick checked:%d scene:%d", checked, scene));
    }
}
