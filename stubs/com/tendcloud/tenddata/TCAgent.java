// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent): keeps the events in memory instead of sending them.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TCAgent {
    /** The event ids recorded so far, in order. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }
}
