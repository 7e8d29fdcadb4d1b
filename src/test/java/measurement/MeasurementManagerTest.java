package measurement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.os.ext.SdkExtensions;
import android.view.InputEvent;

import androidx.privacysandbox.ads.adservices.measurement.WebSourceParams;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeasurementManagerTest.ShadowMeasurementManager.class)
public class MeasurementManagerTest {
    /** The platform measurement manager: status "enabled", every other call recorded and answered. */
    @Implements(android.adservices.measurement.MeasurementManager.class)
    public static class ShadowMeasurementManager {
        static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        static void answer(String call, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
            calls.add(call);
            executor.execute(() -> receiver.onResult(new Object()));
        }

        @Implementation
        protected void getMeasurementApiStatus(Executor executor, OutcomeReceiver<Integer, Exception> receiver) {
            executor.execute(() -> receiver.onResult(1));
        }

        @Implementation
        protected void registerSource(Uri uri, InputEvent event, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
            answer("source " + uri, executor, receiver);
        }

        @Implementation
        protected void registerTrigger(Uri uri, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
            answer("trigger " + uri, executor, receiver);
        }

        @Implementation
        protected void deleteRegistrations(DeletionRequest request, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
            answer("delete", executor, receiver);
        }

        @Implementation
        protected void registerWebSource(WebSourceRegistrationRequest request, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
            answer("web source " + request.getTopOriginUri(), executor, receiver);
        }

        @Implementation
        protected void registerWebTrigger(WebTriggerRegistrationRequest request, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
            answer("web trigger " + request.getDestination(), executor, receiver);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri uri = Uri.parse("https://localhost/a");

    static void setAdServicesVersion(int version) {
        ReflectionHelpers.setStaticField(SdkExtensions.class, "AD_SERVICES_EXTENSION_INT", version);
    }

    @Before
    public void serveMeasurementManager() {
        shadowOf(app).setSystemService(android.adservices.measurement.MeasurementManager.MEASUREMENT_SERVICE,
                new android.adservices.measurement.MeasurementManager((Context) app));
        ShadowMeasurementManager.calls.clear();
    }

    @After
    public void resetVersion() {
        setAdServicesVersion(0);
    }

    static Object done(Future<?> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void eachCallCompletesWithTheManagersAnswer() throws Exception {
        setAdServicesVersion(5);
        MeasurementManagerImpl manager = MeasurementManager.getImpl(app);
        assertEquals(1, done(manager.getMeasurementApiStatus()));
        assertSame(Unit.INSTANCE, done(manager.registerSource(uri, null)));
        assertSame(Unit.INSTANCE, done(manager.registerTrigger(uri)));
        assertSame(Unit.INSTANCE, done(manager.deleteRegistrations(
                new androidx.privacysandbox.ads.adservices.measurement.DeletionRequest.Builder(
                        DeletionRequest.DELETION_MODE_ALL, DeletionRequest.MATCH_BEHAVIOR_DELETE).build())));
        assertSame(Unit.INSTANCE, done(manager.registerWebSource(
                new androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest(
                        Collections.singletonList(new WebSourceParams(uri, false)), uri, null,
                        Uri.parse("android-app://com.dalnotor.hotseat"), null, null))));
        assertSame(Unit.INSTANCE, done(manager.registerWebTrigger(
                new androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest(
                        Collections.singletonList(new WebTriggerParams(uri, false)), uri))));
        assertEquals(List.of("source " + uri, "trigger " + uri, "delete", "web source " + uri, "web trigger " + uri),
                ShadowMeasurementManager.calls);
    }

    @Test
    public void noManagerBelowVersion5() {
        assertNull(MeasurementManager.getImpl(app));
        setAdServicesVersion(4);
        assertNull(MeasurementManager.getImpl(app));
    }

    @Test
    public void nullArgumentsAreRefused() {
        setAdServicesVersion(5);
        MeasurementManagerImpl manager = MeasurementManager.getImpl(app);
        assertThrows(NullPointerException.class, () -> MeasurementManager.getImpl(null));
        assertThrows(NullPointerException.class, () -> manager.registerSource(null, null));
        assertThrows(NullPointerException.class, () -> manager.registerTrigger(null));
        assertThrows(NullPointerException.class, () -> manager.deleteRegistrations(null));
        assertThrows(NullPointerException.class, () -> manager.registerWebSource(null));
        assertThrows(NullPointerException.class, () -> manager.registerWebTrigger(null));
        assertTrue(ShadowMeasurementManager.calls.isEmpty());
    }
}
