/*
 * Defines a media integration: it receives the application-create callback and activity resume and
 * pause callbacks, and reports register and infull events with JSON data.
 */
package com.lanrelor.orion.sdk.core.adapter.media;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * 将媒体类抽象出来
 */
public interface IMedia {

    void onApplicationCreate(Context context);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void reportRegisterEvent(JSONObject data);

    void reportInfullEvent(JSONObject data);
}
