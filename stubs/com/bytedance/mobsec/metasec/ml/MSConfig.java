// Stand-in for the security SDK's config: the app ID that its manager is registered under.
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {

    final String mAppId;

    private MSConfig(String appId) {
        mAppId = appId;
    }

    public static class Builder {

        private final MSConfig mConfig;

        public Builder(String appId, String license) {
            mConfig = new MSConfig(appId);
        }

        public Builder setClientType(int clientType) {
            return this;
        }

        public MSConfig build() {
            return mConfig;
        }
    }
}
