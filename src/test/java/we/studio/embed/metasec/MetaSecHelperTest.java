/*
 * Robolectric tests that drive MetaSecHelper over the stub SDKs. Each test sets the ad SDK's ready
 * flag and the analytics IDs, then calls init. It then checks the IDs given to the listener, the
 * helper's getters, and the reports the stub manager logged under the MSManager tag.
 */
package we.studio.embed.metasec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.embedapplog.AppLog;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetaSecHelperTest {

    /**
     * This is a shared singleton, so helper state can outlast a test, but mLoaded starts null in
     * each test because JUnit makes a fresh instance per test.
     */
    private final MetaSecHelper mHelper = MetaSecHelper.getInstance();
    private String mLoaded;

    private void init(String did, String appId) {
        AppLog.setIds(did, "iid");
        mHelper.init(RuntimeEnvironment.getApplication(), appId, "license", (d, i) -> mLoaded = d + "," + i);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private static void poll() {
        // Advances the paused main looper by 500 ms, so tasks posted there with a delay get to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void initHandsOnIdsWhenBothSdksAreReady() {
        TTAdSdk.setInitSuccess(true);
        init("did1", "app1");
        assertEquals("did1,iid", mLoaded);
        assertEquals("did1", mHelper.getDeviceID());
        assertEquals("iid", mHelper.getInstallID());
        String ids = " appId=app1 did=did1 iid=iid";
        assertEquals(List.of("third_id" + ids, "embed_sdk_init" + ids), logs("MSManager"));
    }

    @Test
    public void initPollsUntilAdSdkReadyAndDeviceIdLoaded() {
        TTAdSdk.setInitSuccess(false);
        // Read before init so the test can show the getter stays unchanged while the device ID is
        // still empty.
        String deviceID = mHelper.getDeviceID();
        init("", "app2");
        poll();
        TTAdSdk.setInitSuccess(true);
        poll();
        // The ad SDK is ready but the device ID is empty, so nothing has been handed on or
        // reported yet.
        assertNull(mLoaded);
        assertEquals(deviceID, mHelper.getDeviceID());
        assertEquals(List.of(), logs("MSManager"));

        AppLog.setIds("did2", "iid");
        poll();
        assertEquals("did2,iid", mLoaded);
        assertEquals("did2", mHelper.getDeviceID());
    }

    @Test
    public void reportCarriesLoadedIds() {
        TTAdSdk.setInitSuccess(true);
        init("did3", "app3");
        mHelper.report("pay");
        // The index is 2 because init already logged the third_id and embed_sdk_init reports.
        assertEquals("pay appId=app3 did=did3 iid=iid", logs("MSManager").get(2));
    }

    @Test
    public void reportBeforeInitIsDropped() {
        new MetaSecCSJ().report("pay");
        assertEquals(List.of("report volc scene: pay, AppId is null"), logs("EmbedLog"));
    }
}
