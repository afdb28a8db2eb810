/*
 * Stand-in for DoKit (com.didichuxing.doraemonkit, a debug tool, not served): a plain no-op, so the
 * debug-only start-up calls run without installing any tool.
 */
package com.didichuxing.doraemonkit;

import android.app.Application;
import android.content.Context;

public final class DoraemonKit {
    private DoraemonKit() {
    }

    /** Opens a URL typed into the tool's web door. */
    public interface WebDoorCallback {
        void overrideUrlLoading(Context context, String url);
    }

    public static void install(Application application) {
    }

    public static void setWebDoorCallback(WebDoorCallback callback) {
    }
}
