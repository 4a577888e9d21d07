package app.ads.core.strategy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ads.core.api.AdError;
import app.ads.core.common.AdManagerRegistry;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.util.ThreadUtils;

/**
 * Test helper: a fresh ad state, strategy changes, and waiting for the SDK's threads.
 */
public final class TestAds {
    public static final String REWARDED = "b5f0000000001";
    public static final String INTERSTITIAL = "b5f0000000002";

    /** No managers, the shipped strategies, and the SDK set up as given. */
    public static void reset(Context context, String appId, String appKey) throws Exception {
        Field managers = AdManagerRegistry.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(AdManagerRegistry.getInstance())).clear();
        StrategyManager.instance = null;
        SdkManager.init(context, appId, appKey);
    }

    public static PlacementStrategy strategy(Context context, String placementId) {
        return StrategyManager.getInstance(context).getPlacementStrategy(placementId);
    }

    public static void setAutoRefresh(Context context, String placementId, int autoRefresh) {
        strategy(context, placementId).autoRefresh = autoRefresh;
    }

    /** Runs what the worker has queued, then what it posted to the main thread. */
    public static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.Worker.getInstance().execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listener that records each call's name, with the error's text where there is one. */
    public static <T> T recorder(Class<T> type, List<String> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String event = method.getName();
            if (args != null && args[0] instanceof AdError) {
                event += " " + ((AdError) args[0]).getFullErrorInfo();
            }
            events.add(event);
            return null;
        }));
    }
}
