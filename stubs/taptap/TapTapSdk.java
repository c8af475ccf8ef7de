// Stand-in for the TapTap SDK behind the Gaia channel's TapTap adapter (login and achievements).
// No TapTap app or server is here: after init with a client id, login authorises at once and issues
// an access token; achievements need that login and keep their state in memory (reached ids and
// step counts; growSteps adds, makeSteps raises to the number given). The achievement page is a
// dialog listing them. Without init every call fails or is logged.
package taptap;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrelor.publisher.GaiaPublishManager;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TapTapSdk implements GaiaPublishManager.TapTapAdapter {
    private static final String TAG = "TapTap";

    private Activity activity;
    private String clientId;
    private String accessToken;
    private final Set<String> reached = new LinkedHashSet<>();
    private final Map<String, Integer> steps = new LinkedHashMap<>();

    @Override
    public void init(Activity activity, String clientId, String clientToken, String serverUrl) {
        this.activity = activity;
        this.clientId = clientId;
        Log.i(TAG, "init, clientId : " + clientId + ", serverUrl : " + serverUrl);
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (clientId == null) {
                callback.onFailed("TapTap SDK is not initialised");
                return;
            }
            accessToken = UUID.randomUUID().toString();
            Log.i(TAG, "login, accessToken : " + accessToken);
            callback.onSuccess(accessToken);
        });
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void showAchievementPage() {
        if (isLoggedOut("showAchievementPage")) {
            return;
        }
        StringBuilder page = new StringBuilder();
        for (String id : reached) {
            page.append(id).append(" 已达成\n");
        }
        for (Map.Entry<String, Integer> entry : steps.entrySet()) {
            page.append(entry.getKey()).append(" ").append(entry.getValue()).append(" 步\n");
        }
        new AlertDialog.Builder(activity).setTitle("TapTap 成就").setMessage(page.toString().trim()).show();
    }

    @Override
    public void reachAchieve(String achieveId) {
        if (!isLoggedOut("reachAchieve")) {
            reached.add(achieveId);
            Log.i(TAG, "reachAchieve " + achieveId);
        }
    }

    @Override
    public void growSteps(String achieveId, int count) {
        if (!isLoggedOut("growSteps")) {
            steps.put(achieveId, steps.getOrDefault(achieveId, 0) + count);
            Log.i(TAG, "growSteps " + achieveId + " -> " + steps.get(achieveId));
        }
    }

    @Override
    public void makeSteps(String achieveId, int count) {
        if (!isLoggedOut("makeSteps")) {
            steps.put(achieveId, Math.max(steps.getOrDefault(achieveId, 0), count));
            Log.i(TAG, "makeSteps " + achieveId + " -> " + steps.get(achieveId));
        }
    }

    private boolean isLoggedOut(String call) {
        if (accessToken == null) {
            Log.e(TAG, call + " fail, no TapTap login");
        }
        return accessToken == null;
    }
}
