// Stand-in (FairBid is a host, not rebuilt here): the started SDK's placements, which Interstitial
// and Rewarded share. Answers come on the main looper, as the real SDK answers later.
package com.fyber.fairbid.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class Placements {
    private static boolean started;
    private static final Set<String> loaded = new HashSet<>();

    /** A start holds no ads yet, as in a new process. An empty app id starts nothing. */
    public static void start(String appId) {
        started = !appId.isEmpty();
        loaded.clear();
    }

    static boolean isAvailable(String placementId) {
        return loaded.contains(placementId);
    }

    /** Answers the listener that is set when the answer comes. */
    static void request(String placementId, Supplier<? extends PlacementListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started || placementId.isEmpty()) {
                listener.get().onUnavailable(placementId);
            } else {
                loaded.add(placementId);
                listener.get().onAvailable(placementId);
            }
        });
    }

    /** Uses up a loaded placement: onShow at once, then close on a later looper pass. */
    static void show(String placementId, PlacementListener listener, Runnable close) {
        if (!loaded.remove(placementId)) return;
        listener.onShow(placementId, new ImpressionData());
        new Handler(Looper.getMainLooper()).post(close);
    }
}
