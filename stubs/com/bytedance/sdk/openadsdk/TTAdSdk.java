// Stand-in for the ad SDK: no ads, only whether the host app has initialised it.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static boolean sInitSuccess;

    public static void setInitSuccess(boolean initSuccess) {
        sInitSuccess = initSuccess;
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }
}
