// Stand-in for the ad media SDK of media id 1 (byte dance) behind orion's IMedia. No media service
// runs here: each call is printed as "[media] <call> <what it was given>" and kept in order.
package com.lanrelor.orion.sdk.core.adapter.media;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ByteDanceMedia implements IMedia {
    public static final List<String> calls = new ArrayList<>();

    @Override
    public void onApplicationCreate(Context context) {
        record("onApplicationCreate " + context.getPackageName());
    }

    @Override
    public void onResume(Activity activity) {
        record("onResume " + activity.getClass().getSimpleName());
    }

    @Override
    public void onPause(Activity activity) {
        record("onPause " + activity.getClass().getSimpleName());
    }

    @Override
    public void reportRegisterEvent(JSONObject data) {
        record("register " + data);
    }

    @Override
    public void reportInfullEvent(JSONObject data) {
        record("infull " + data);
    }

    private static synchronized void record(String call) {
        calls.add(call);
        System.out.println("[media] " + call);
    }
}
