/*
 * Fixed strings naming ad formats, the app's actions (load, isReady, show), their results and
 * playback stages, shaped for the format, action and result parameters of AdLog.log and
 * TrackingUtils.logEvent.
 */
package app.ads.core.common.base;

public final class TrackingConst {
    public static final class Key {
        public static final String FORMAT_INTERSTITIAL = "interstitial";
        public static final String FORMAT_REWARDED_VIDEO = "rewarded_video";
        public static final String ACTION_LOAD = "load";
        public static final String ACTION_IS_READY = "isReady";
        public static final String ACTION_SHOW = "show";
        public static final String RESULT_CALLED = "called";
        public static final String RESULT_SUCCESS = "success";
        public static final String RESULT_FAIL = "fail";
        public static final String AD_START = "start";
        public static final String AD_VIDEO_END = "video_end";
        public static final String AD_CLOSE = "close";
    }
}
