// Stand-in for the security SDK's manager, whose server can't be had: it logs each report.
package com.bytedance.mobsec.metasec.ml;

import android.util.Log;

public class MSManager {

    private final String mAppId;
    private String mDeviceID;
    private String mInstallID;

    MSManager(String appId) {
        mAppId = appId;
    }

    public void setDeviceID(String deviceID) {
        mDeviceID = deviceID;
    }

    public void setInstallID(String installID) {
        mInstallID = installID;
    }

    public void report(String scene) {
        Log.i("MSManager", scene + " appId=" + mAppId + " did=" + mDeviceID + " iid=" + mInstallID);
    }
}
