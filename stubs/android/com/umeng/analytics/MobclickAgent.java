// Stand-in for the analytics SDK's event API: the served SDK's classes carry no stack map frames
// and fail the JVM's verifier under Robolectric. Events are kept in memory, in order.
package com.umeng.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
