// Stand-in for the analytics SDK's start (the served SDK fails the JVM's verifier under
// Robolectric): it keeps the channel it was started with.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String sChannel;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sChannel = channel;
    }
}
