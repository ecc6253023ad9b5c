/*
 * Backend contract behind MetaSecHelper: start the security SDK with an ID listener, report
 * scenes, and read device and install IDs.
 */
package we.studio.embed.metasec;

import android.content.Context;

/**
 * 元熵 SDK 适配接口
 */
public interface MetaSecAdapter {

    void init(Context context, String appId, String license, MetaSecHelper.OnDeviceIDListener onDeviceIDListener);

    void report(String scene);

    String getDeviceID();

    String getInstallID();
}
