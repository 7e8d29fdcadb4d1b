/*
 * Checks MeasurementManager.getImpl and the manager it returns against a Robolectric shadow of the
 * platform measurement manager. The shadow answers every call through the executor it is given.
 * The reflected ad-services extension version decides whether getImpl returns a manager at all.
 * Each wrapped call returns a Future: getMeasurementApiStatus carries the status through, and the
 * other calls complete with Kotlin's Unit. Null arguments must be refused with
 * NullPointerException.
 */
package measurement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.os.ext.SdkExtensions;
import android.view.InputEvent;

import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebSourceParams;
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerParams;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeasurementManagerTest.ShadowMeasurementManager.class)
public class MeasurementManagerTest {
    /** The platform measurement manager: status "enabled", every other call answered. */
    @Implements(android.adservices.measurement.MeasurementManager.class)
    public static class ShadowMeasurementManager {
        /**
         * Runs the receiver on the caller's executor with a new object, so every call the shadow
         * answers completes successfully.
         */
        static void answer(Executor e, OutcomeReceiver<Object, Exception> r) {
            e.execute(() -> r.onResult(new Object()));
        }

        @Implementation
        protected void getMeasurementApiStatus(Executor e, OutcomeReceiver<Integer, Exception> r) {
            // Always reports status 1, which the wrapper must pass through unchanged.
            e.execute(() -> r.onResult(1));
        }

        @Implementation
        protected void registerSource(Uri uri, InputEvent event,
                Executor e, OutcomeReceiver<Object, Exception> r) {
            answer(e, r);
        }

        @Implementation
        protected void registerTrigger(Uri uri, Executor e, OutcomeReceiver<Object, Exception> r) {
            answer(e, r);
        }

        @Implementation
        protected void deleteRegistrations(android.adservices.measurement.DeletionRequest request,
                Executor e, OutcomeReceiver<Object, Exception> r) {
            answer(e, r);
        }

        @Implementation
        protected void registerWebSource(android.adservices.measurement.WebSourceRegistrationRequest request,
                Executor e, OutcomeReceiver<Object, Exception> r) {
            answer(e, r);
        }

        @Implementation
        protected void registerWebTrigger(android.adservices.measurement.WebTriggerRegistrationRequest request,
                Executor e, OutcomeReceiver<Object, Exception> r) {
            answer(e, r);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri uri = Uri.parse("https://localhost/a");

    static void setAdServicesVersion(int version) {
        // getImpl reads the version from this static field, so setting it by reflection chooses
        // which branch a test exercises.
        ReflectionHelpers.setStaticField(SdkExtensions.class, "AD_SERVICES_EXTENSION_INT", version);
    }

    @Before
    public void serveMeasurementManager() {
        // Registers the platform manager under "measurement_service", so the wrapper's service
        // lookup finds it and the shadow answers its calls.
        shadowOf(app).setSystemService("measurement_service",
                new android.adservices.measurement.MeasurementManager(app));
    }

    @After
    public void resetVersion() {
        // Puts the version back to 0 so a test that raised it cannot change what getImpl returns
        // in the next test.
        setAdServicesVersion(0);
    }

    static Object done(Future<?> future) throws Exception {
        // The 10-second bound makes a future that never completes fail the test instead of hanging
        // it.
        return future.get(10, TimeUnit.SECONDS);
    }

    static void doneWithUnit(Future<?> future) throws Exception {
        // Calls with no result are expected to complete with the single Unit instance, which
        // assertSame checks.
        assertSame(Unit.INSTANCE, done(future));
    }

    @Test
    public void eachCallCompletesWithTheManagersAnswer() throws Exception {
        setAdServicesVersion(5);
        MeasurementManagerImpl manager = MeasurementManager.getImpl(app);
        assertEquals(1, done(manager.getMeasurementApiStatus()));
        doneWithUnit(manager.registerSource(uri, null));
        doneWithUnit(manager.registerTrigger(uri));
        // Asks to delete all registrations, using delete matching.
        doneWithUnit(manager.deleteRegistrations(
                new DeletionRequest.Builder(
                        DeletionRequest.DELETION_MODE_ALL, DeletionRequest.MATCH_BEHAVIOR_DELETE).build()));
        // One web source with debug off, the same URI as the top origin, and an app destination;
        // the remaining arguments are null.
        doneWithUnit(manager.registerWebSource(
                new WebSourceRegistrationRequest(
                        Collections.singletonList(new WebSourceParams(uri, false)), uri, null,
                        Uri.parse("android-app://com.dalnotor.hotseat"), null, null)));
        doneWithUnit(manager.registerWebTrigger(
                new WebTriggerRegistrationRequest(
                        Collections.singletonList(new WebTriggerParams(uri, false)), uri)));
    }

    @Test
    public void noManagerBelowVersion5() {
        // getImpl returns null both with the version left at 0 and at version 4; version 5 is the
        // first that yields a manager.
        assertNull(MeasurementManager.getImpl(app));
        setAdServicesVersion(4);
        assertNull(MeasurementManager.getImpl(app));
    }

    @Test
    public void nullArgumentsAreRefused() {
        setAdServicesVersion(5);
        MeasurementManagerImpl manager = MeasurementManager.getImpl(app);
        // Null checks apply both to getImpl and to every call on the manager, and they fail at
        // once instead of through the Future.
        assertThrows(NullPointerException.class, () -> MeasurementManager.getImpl(null));
        assertThrows(NullPointerException.class, () -> manager.registerSource(null, null));
        assertThrows(NullPointerException.class, () -> manager.registerTrigger(null));
        assertThrows(NullPointerException.class, () -> manager.deleteRegistrations(null));
        assertThrows(NullPointerException.class, () -> manager.registerWebSource(null));
        assertThrows(NullPointerException.class, () -> manager.registerWebTrigger(null));
    }
}
