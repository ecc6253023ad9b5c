/*
 * Writes debug and error messages to the Android log under the single tag EmbedLog.
 */
package we.studio.embed;

import android.util.Log;

/**
 * 组件日志
 */
public class EmbedLog {

    private static final String TAG = "EmbedLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
