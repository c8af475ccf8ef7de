// Stand-in for the Unity engine's player view: an empty FrameLayout that renders nothing. Messages
// the game would receive through UnitySendMessage are printed as "Object.Method(arg)" and kept.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static synchronized void UnitySendMessage(String obj, String method, String arg) {
        String line = obj + "." + method + "(" + arg + ")";
        messages.add(line);
        System.out.println(line);
    }

    public void destroy() {
        removeAllViews();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void configurationChanged(Configuration config) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }

    public void newIntent(Intent intent) {
    }

    public void lowMemory() {
    }
}
