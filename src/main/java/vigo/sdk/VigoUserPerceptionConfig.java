/*
 * Holds the user-perception survey settings and mirrors them in the SharedPreferences from
 * AppContextHolder. Every construction saves all fields and records itself as instance, and
 * getConfig rebuilds one from preferences, returning null once requested plus ttl has passed.
 * isAllowed gates on the time since last_update, which recordLastUpdate stores.
 */
package vigo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static vigo.sdk.config.AppContextHolder;

public class VigoUserPerceptionConfig {
    private static final String TAG = "VigoUserPerceptionConfig";

    /**
     * Compared in isAllowed with a gap in milliseconds, so it acts as the minimum number of
     * milliseconds between updates.
     */
    private final int freqPerMonth;
    /**
     * Creation time in milliseconds; with ttl it fixes when the config stops being valid.
     */
    final long requested;
    final long ttl;
    boolean isInQuota;
    int threshold;

    /**
     * questions grouped by key
     */
    Map<String, List<Question>> questionsByKey;

    /**
     * Stamps requested with the current time, so a new config starts a full ttl period.
     */
    VigoUserPerceptionConfig(final int freqPerMonth,
                             final long ttl,
                             final boolean isInQuota,
                             final int threshold,
                             final Map<String, List<Question>> questionsByKey) {
        this(System.currentTimeMillis(), freqPerMonth,
                ttl, isInQuota, threshold, questionsByKey);
    }

    private VigoUserPerceptionConfig(
            long requested,
            final int freqPerMonth,
            final long ttl,
            final boolean isInQuota,
            final int threshold,
            final Map<String, List<Question>> questionsByKey) {
        this.requested = requested;
        this.freqPerMonth = freqPerMonth;
        this.ttl = ttl;
        this.isInQuota = isInQuota;
        this.threshold = threshold;

        this.questionsByKey = questionsByKey;

        instance = this;

        saveConfig();
    }

    static VigoUserPerceptionConfig instance;

    @Nullable
    static VigoUserPerceptionConfig getConfig() {
        VigoUserPerceptionConfig toReturn = loadConfig();
        if (toReturn != null) {
            // Rechecks expiry on the loaded object; loadConfig already returns null in that case,
            // so null here means missing or expired.
            if (toReturn.requested + toReturn.ttl < System.currentTimeMillis()) {
                return null;
            }
        } else {
            return null;
        }
        Log.d(TAG, "getConfig: not null");
        return toReturn;
    }

    private long getLastUpdate() {
        return AppContextHolder.getPreferences().getLong("last_update", 962013622000L);
    }

    @Nullable
    private static VigoUserPerceptionConfig loadConfig() {
        final SharedPreferences prefs = AppContextHolder.getPreferences();
        // The stored requested value is read back, so validity rests on requested + ttl: with
        // ttl 0, the default, isValid is false. Building the object also saves it and sets
        // instance, even when it turns out invalid.
        VigoUserPerceptionConfig config = new VigoUserPerceptionConfig(
                prefs.getLong("requested", 0),
                prefs.getInt("freqPerMonth", 3400),
                prefs.getLong("ttl", 0),
                prefs.getBoolean("isInQuota", true),
                prefs.getInt("threshold", 4),
                new HashMap<String, List<Question>>(){{
                    // Only the keys "1" and "1_bad" are read back, and saveConfig writes only
                    // these two, so other map keys are not persisted.
                    put("1", Question.stringToList(prefs.getString("1", "[]")));
                    put("1_bad", Question.stringToList(prefs.getString("1_bad", "[]")));
                }});
        boolean isValid = config.requested + config.ttl > System.currentTimeMillis();
        if (isValid) {
            instance = config;
            return config;
        } else {
            return null;
        }
    }

    /**
     * Overwrites every stored field; apply writes asynchronously, so another process reading at
     * once may see old values.
     */
    private void saveConfig() {
        final SharedPreferences prefs = AppContextHolder.getPreferences();
        prefs.edit()
                .putLong("requested", requested)
                .putInt("freqPerMonth", freqPerMonth)
                .putLong("ttl", ttl)
                .putBoolean("isInQuota", isInQuota)
                .putInt("threshold", threshold)
                .putString("1", Question.listToString(questionsByKey.get("1")))
                .putString("1_bad", Question.listToString(questionsByKey.get("1_bad")))
                .apply();
    }

    /**
     * Stores the current time as last_update, the base that isAllowed measures from.
     */
    void recordLastUpdate() {
        final long timeMillis = System.currentTimeMillis();
        Log.d(TAG, "setLastPerceptionPollTimeInMillis %d", timeMillis);
        AppContextHolder.getPreferences()
                .edit().putLong("last_update", timeMillis).apply();
    }

    /**
     * Example: with freqPerMonth 3400 and last_update 5000 ms ago, delta is 5000, greater than
     * 3400 and positive, so the result is true if isInQuota. A clock set back before last_update
     * makes delta negative and gives false.
     */
    public boolean isAllowed(@NonNull Context application) {
        long delta = System.currentTimeMillis() - getLastUpdate();
        Log.d(TAG, "isAllowed delta = %d", delta);
        Log.d(TAG, "isAllowed period = %d", freqPerMonth);
        return (freqPerMonth < delta && delta > 0 && isInQuota);
    }
}
