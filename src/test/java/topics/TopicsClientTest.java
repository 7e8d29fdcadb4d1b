/*
 * Runs TopicsClient under Robolectric against a shadowed platform TopicsManager, which records
 * each request and answers with one topic on the executor it was given. Before each test a real
 * TopicsManager is served as the topics system service, so the client's calls reach the shadow.
 * Each test sets the AdServices extension version by reflection before calling
 * TopicsClient.create, and the version is put back to 0 afterwards.
 */
package topics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.app.Application;
import android.os.Looper;
import android.os.OutcomeReceiver;
import android.os.ext.SdkExtensions;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TopicsClientTest.ShadowTopicsManager.class)
public class TopicsClientTest {
    /** The platform topics manager, answering one topic and keeping the request it got. */
    @Implements(android.adservices.topics.TopicsManager.class)
    public static class ShadowTopicsManager {
        /**
         * Static, so it keeps the last request across tests: each getTopics call overwrites it and
         * nothing clears it.
         */
        static android.adservices.topics.GetTopicsRequest last;

        @Implementation
        protected void getTopics(android.adservices.topics.GetTopicsRequest request, Executor executor,
                OutcomeReceiver<GetTopicsResponse, Exception> receiver) {
            last = request;
            // The answer runs on the caller's executor and carries Topic(1, 2, 10), that is
            // taxonomy version 1, model version 2 and topic id 10.
            executor.execute(() -> receiver.onResult(
                    new GetTopicsResponse.Builder(Collections.singletonList(new Topic(1, 2, 10))).build()));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    static void setAdServicesVersion(int version) {
        ReflectionHelpers.setStaticField(SdkExtensions.class, "AD_SERVICES_EXTENSION_INT", version);
    }

    @Before
    public void serveTopicsManager() {
        shadowOf(app).setSystemService(android.adservices.topics.TopicsManager.TOPICS_SERVICE,
                new android.adservices.topics.TopicsManager(app));
    }

    @After
    public void resetVersion() {
        // The field is static and outlives the test, so without this reset the next test would
        // start at whatever version this one left; noClientBelowVersion4 checks that starting
        // value.
        setAdServicesVersion(0);
    }

    @Test
    public void getTopicsCompletesWithThePlatformTopics() throws Exception {
        setAdServicesVersion(5);
        Future<?> future = TopicsClient.create(app).getTopics(new GetTopicsRequest("sdk", false));
        // Runs the work queued on the main looper; the future is expected to be done only after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(future.isDone());
        assertEquals(Collections.singletonList(new androidx.privacysandbox.ads.adservices.topics.Topic(1, 2, 10)),
                ((androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse) future.get()).getTopics());
        assertEquals("sdk", ShadowTopicsManager.last.getAdsSdkName());
        // version 5 passes the record-observation flag on
        assertFalse(ShadowTopicsManager.last.shouldRecordObservation());
    }

    @Test
    public void noClientBelowVersion4() {
        assertNull(TopicsClient.create(app));
        setAdServicesVersion(3);
        assertNull(TopicsClient.create(app));
    }

    @Test
    public void clientAtVersion4And5() {
        setAdServicesVersion(4);
        TopicsClient four = TopicsClient.create(app);
        // At version 4 the delegate is something other than the Ext5 implementation; only version
        // 5 selects that one.
        assertFalse(four.delegate instanceof TopicsManagerApi33Ext5Impl);
        setAdServicesVersion(5);
        assertTrue(TopicsClient.create(app).delegate instanceof TopicsManagerApi33Ext5Impl);
    }
}
