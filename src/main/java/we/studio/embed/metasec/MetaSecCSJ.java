/*
 * Starts the MetaSec security SDK and reports events to it once a device ID exists. init stores
 * the parameters and starts MetaSec, then polls on the main looper every 500 ms. Polling continues
 * until the ad SDK reports successful initialization and AppLog returns a non-empty device ID.
 * initImpl then saves the device and install IDs, sends the third-party ID, reports the
 * "embed_sdk_init" scene and calls the listener. report reuses the stored app ID and IDs, so
 * events reported before initImpl succeeds carry null IDs.
 */
package we.studio.embed.metasec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.embedapplog.AppLog;
import com.bytedance.mobsec.metasec.ml.MSConfig;
import com.bytedance.mobsec.metasec.ml.MSManager;
import com.bytedance.mobsec.metasec.ml.MSManagerUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import we.studio.embed.EmbedLog;

/**
 * 元熵透传组件
 */
public class MetaSecCSJ implements MetaSecAdapter {

    private Context mAppContext;
    private String mAppId;
    private String mLicense;
    private String mDeviceID;
    private String mInstallID;

    /**
     * Message code for one polling step; each poll posts at most one delayed message.
     */
    private final int MSG_INIT_IMPL = 100;

    private MetaSecHelper.OnDeviceIDListener mOnDeviceIDListener;

    // 轮询等待穿山甲 SDK 初始化完成且 deviceID 可用
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_INIT_IMPL:
                    // The ad SDK is not ready yet, so this step is re-queued 500 ms later instead
                    // of reading IDs.
                    if (TTAdSdk.isInitSuccess()) {
                        initImpl(mAppContext, mAppId, mLicense, mOnDeviceIDListener);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_INIT_IMPL, 500);
                    }
                    break;
            }
        }
    };


    /**
     * @param context            上下文对象
     * @param appId              接入元熵 SDK 的业务应用唯一标识
     * @param license            接入元熵 SDK 的业务 License
     * @param onDeviceIDListener deviceID 加载完成的回调
     */
    @Override
    public void init(Context context, String appId, String license, MetaSecHelper.OnDeviceIDListener onDeviceIDListener) {
        // The application context is kept so the poll outlives the caller's context.
        mAppContext = context.getApplicationContext();
        mAppId = appId;
        mLicense = license;
        mOnDeviceIDListener = onDeviceIDListener;
        // Client type 1 is passed unchanged to MetaSec; the app ID given here is the key that
        // report uses to look up the manager.
        MSConfig msConfig = new MSConfig.Builder(appId, license)
                .setClientType(1)
                .build();
        MSManagerUtils.init(context, msConfig);

        if (TTAdSdk.isInitSuccess()) {
            initImpl(context, appId, license, onDeviceIDListener);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_INIT_IMPL, 500);
        }
    }

    private void initImpl(Context context, String appId, String license, MetaSecHelper.OnDeviceIDListener onDeviceIDListener) {
        String deviceID = AppLog.getDid();
        String installID = AppLog.getIid();
        EmbedLog.d("onIdLoaded: DeviceID: " + deviceID + ", InstallID: " + installID);

        // An empty device ID sends the poll back to the handler, so the listener and the init
        // report only run once a real ID is present.
        if (TextUtils.isEmpty(deviceID)) {
            mHandler.sendEmptyMessageDelayed(MSG_INIT_IMPL, 500);
            return;
        } else {
            mDeviceID = deviceID;
            mInstallID = installID;
        }

        MetaSecHelper.getInstance().reportWThirdId();

        // The report and listener run after mDeviceID and mInstallID are set, so this report
        // carries real IDs.
        report("embed_sdk_init");
        if (onDeviceIDListener != null) {
            onDeviceIDListener.onIdLoaded(deviceID, installID);
        }
    }

    /**
     * 打点上报事件
     *
     * @param scene 事件唯一标识
     */
    @Override
    public void report(String scene) {
        // Without an app ID no manager can be looked up, so the scene is only logged as an error.
        if (!TextUtils.isEmpty(mAppId)) {
            MSManager msManager = MSManagerUtils.get(mAppId);
            if (null != msManager) {
                EmbedLog.d("report volc scene: " + scene);
                // The IDs are pushed into the manager before every report, so the latest stored
                // values are sent.
                msManager.setDeviceID(mDeviceID);
                msManager.setInstallID(mInstallID);
                msManager.report(scene);
            } else {
                EmbedLog.e("report volc scene: " + scene + ", MSManager is null");
            }
        } else {
            EmbedLog.e("report volc scene: " + scene + ", AppId is null");
        }
    }

    /**
     * @return 全局 deviceID
     */
    @Override
    public String getDeviceID() {
        // Returns null until initImpl has seen a non-empty device ID.
        return mDeviceID;
    }

    /**
     * @return 全局 installID
     */
    @Override
    public String getInstallID() {
        return mInstallID;
    }
}
