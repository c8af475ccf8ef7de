// Stand-in for the reward-video ad network's SDK. No ad server can be reached here: a load fills the
// code's slot at once (onLoad, then onCached when the video is in); a second load while the slot is
// full answers onCached alone. A show plays the slot's video to the end (onShow, onComplete,
// onReward, onClose) and empties the slot; a show with an empty slot is onError. Callbacks come on
// the main thread, after the call returns.
package adnetwork;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class RewardAdNetwork {

    public interface LoadListener {
        void onLoad();

        void onCached();
    }

    public interface ShowListener {
        void onShow();

        void onComplete();

        void onReward();

        void onClose();

        void onError(int code, String message);
    }

    private static final Set<String> filledSlots = new HashSet<>();

    public static void load(String adCode, LoadListener listener) {
        boolean cached = !filledSlots.add(adCode);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cached) {
                listener.onLoad();
            }
            listener.onCached();
        });
    }

    public static void show(String adCode, ShowListener listener) {
        boolean filled = filledSlots.remove(adCode);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!filled) {
                listener.onError(20001, "no ad loaded for " + adCode);
                return;
            }
            listener.onShow();
            listener.onComplete();
            listener.onReward();
            listener.onClose();
        });
    }
}
