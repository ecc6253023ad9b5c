// Stand-in for the security SDK's registry: one MSManager for each app ID.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MSManagerUtils {

    private static final Map<String, MSManager> sManagers = new HashMap<>();

    public static void init(Context context, MSConfig config) {
        sManagers.put(config.mAppId, new MSManager(config.mAppId));
    }

    public static MSManager get(String appId) {
        return sManagers.get(appId);
    }
}
