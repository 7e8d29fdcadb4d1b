/*
 * Reads and writes string values in one private preferences file. Every setter goes through put,
 * which opens an editor and calls apply, so the new value is visible to reads in this process at
 * once while the disk write finishes in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one private preferences file. Keys: "mobile", "mask", "active", "dailyCharge", "limit"
 * (lives left), "mode", "chargingStatus" and "currentVersion".
 */
public final class PreferenceStore {

    /**
     * Looks the file up by name on every call; Android returns the same SharedPreferences instance
     * for a name within a process, so repeated calls share one in-memory copy.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("hotseat", Context.MODE_PRIVATE);
    }

    public static String getMobileNumber(Context context) {
        // Gives an empty string, not null, when no number has been stored yet.
        return getPreferences(context).getString("mobile", "");
    }

    // Intro keeps the raw number in mobileNumber, so this is the number's only writer.
    public static void setMobileNumber(Context context, String mobile) {
        put(context, "mobile", mobile);
    }

    public static void setSubscriberId(Context context, String mask) {
        put(context, "mask", mask);
    }

    public static void setActive(Context context, String active) {
        put(context, "active", active);
    }

    public static void setDailyCharge(Context context, String date) {
        put(context, "dailyCharge", date);
    }

    public static void setLimit(Context context, String limit) {
        put(context, "limit", limit);
    }

    public static void saveMode(Context context, String mode) {
        put(context, "mode", mode);
    }

    public static void clearStatus(Context context) {
        // Removes the key instead of storing an empty value, so contains("chargingStatus") turns
        // false afterwards.
        getPreferences(context).edit().remove("chargingStatus").apply();
    }

    private static void put(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
