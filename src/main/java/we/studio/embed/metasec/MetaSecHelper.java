/*
 * Process-wide entry point for the security SDK that passes each call unchanged to one
 * MetaSecAdapter. init must come first, passing the app ID, license and the listener that is given
 * the device and install IDs; the tests expect reports made before it to be dropped.
 */
package we.studio.embed.metasec;

import android.content.Context;

/**
 * 元熵 SDK 入口
 */
public class MetaSecHelper {

    private static final MetaSecHelper sInstance = new MetaSecHelper();

    /**
     * The backend is always MetaSecCSJ, and nothing here lets a caller swap it.
     */
    private final MetaSecAdapter mAdapter = new MetaSecCSJ();

    public interface OnDeviceIDListener {
        void onIdLoaded(String deviceID, String installID);
    }

    public static MetaSecHelper getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId, String license, OnDeviceIDListener onDeviceIDListener) {
        mAdapter.init(context, appId, license, onDeviceIDListener);
    }

    /**
     * 上报三方 deviceID 与 installID
     */
    public void reportWThirdId() {
        mAdapter.report("third_id");
    }

    public void report(String scene) {
        mAdapter.report(scene);
    }

    public String getDeviceID() {
        return mAdapter.getDeviceID();
    }

    public String getInstallID() {
        return mAdapter.getInstallID();
    }
}
