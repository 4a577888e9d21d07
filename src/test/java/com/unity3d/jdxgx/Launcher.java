/*
 * Serves as an entry point rather than a check: it builds MyActivity as the engine would, settles
 * the SDK's threads, then invokes each public no-argument method named in the calls property,
 * settling after every call.
 */
package com.unity3d.jdxgx;

import static app.ads.core.strategy.TestAds.settle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: hosts MyActivity as the engine would, then calls the methods named in -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        // Sends Android log output to standard out, so the run can be followed.
        ShadowLog.stream = System.out;
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        settle();
        // Names split on commas or whitespace; an empty property gives one empty name, which is
        // skipped.
        for (String call : System.getProperty("calls", "").trim().split("[\\s,]+")) {
            if (call.isEmpty()) continue;
            MyActivity.class.getMethod(call).invoke(activity);
            settle();
        }
    }
}
