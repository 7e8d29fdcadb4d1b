/*
 * Abstract entry point for privacy sandbox attribution measurement. getImpl checks the device's ad
 * services version and, when it is high enough, wraps the androidx MeasurementManager in a
 * MeasurementManagerImpl. Callers use the returned object to query API status and to register
 * sources or triggers, with each result arriving through a ListenableFuture.
 */
package measurement;

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.InputEvent;

abstract public class MeasurementManager {

    /**
     * Returns null when the SDK is below R, when the ad services version is below 5, or when
     * obtain gives no manager, so callers must check for null.
     */
    public static final MeasurementManagerImpl getImpl(Context context) {

        MeasurementManagerImpl measurementManagerImpl = null;


        Intrinsics.checkNotNullParameter(context, "context");
        final String TAG = "MeasurementManager";

        int version = 0;

        {
            // The version read here only feeds the debug log; it is reset and read again below for
            // the actual decision.
            StringBuilder append = new StringBuilder("AdServicesInfo.version=");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                version = AdServicesInfo.INSTANCE.version();
            }

            Log.d(TAG, append.append(version).toString());
        }

        version = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            version = AdServicesInfo.INSTANCE.version();
        }

        // the measurement service needs ad services version 5 or later
        androidx.privacysandbox.ads.adservices.measurement.MeasurementManager measurementService = null;

        if (version >= 5) {
            measurementService = androidx.privacysandbox.ads.adservices.measurement.MeasurementManager.obtain(context);
        }

        if (measurementService != null) {
            measurementManagerImpl = new MeasurementManagerImpl(measurementService);
        }

        return measurementManagerImpl;
    }


    /**
     * 返回测量Ad Services API的当前状态。
     */
    abstract public ListenableFuture getMeasurementApiStatus();


    /**
     * 为Ad Services API注册一个"source"。
     */

    abstract public ListenableFuture registerSource(Uri attributionSource, InputEvent inputEvent);


    /**
     * 为Ad Services API注册一个"trigger"。
     */
    abstract public ListenableFuture registerTrigger(Uri trigger);

}
