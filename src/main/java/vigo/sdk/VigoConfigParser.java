/*
 * Builds a VigoUserPerceptionConfig from a JSON payload. ttl, freq, quota and threshold are
 * optional, defaulting to 1, 1, false and 3, and ttl and freq are days converted to milliseconds.
 * An app-version filter can force quota off, and a question table keyed by id feeds the two
 * ordered scenarios "1" and "1_bad". Any JSON error, unknown package or NullPointerException
 * yields a fallback: one day for both periods, quota off, threshold 3 and no scenarios.
 */
package vigo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VigoConfigParser {

    /**
     * Declares JSONException, but every JSONException raised inside is caught and turned into the
     * fallback config.
     */
    @NonNull
    @WorkerThread
    public static VigoUserPerceptionConfig parseQuestionsJson(Context context, @NonNull JSONObject jsonPayload) throws JSONException {
        Map<String, List<Question>> scenarios = new HashMap<>();
        try {
            int ttl, freq;
            boolean quota;
            int threshold;

            if (jsonPayload.has("ttl")) {
                ttl = jsonPayload.getInt("ttl");
            } else {
                ttl = 1;
            }

            if (jsonPayload.has("freq")) {
                freq = jsonPayload.getInt("freq");
            } else {
                freq = 1;
            }

            if (jsonPayload.has("quota")) {
                quota = jsonPayload.getBoolean("quota");
            } else {
                quota = false;
            }

            if (jsonPayload.has("threshold")) {
                threshold = jsonPayload.getInt("threshold");
            } else {
                threshold = 3;
            }
            boolean isVersionPermitted;
            // version_included true makes "versions" an inclusion list, false an exclusion list.
            // The starting value permits an unlisted app only for an exclusion list, and an empty
            // list permits every version. Example: included true, versions ["2.0"], app "2.1",
            // gives not permitted.
            if (jsonPayload.has("version_included")) {
                boolean versionIncluded = jsonPayload.getBoolean("version_included");
                isVersionPermitted = !versionIncluded;
                // An unknown package name, or a null versionName met while comparing, ends in the
                // fallback config.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String buildVersion = packageInfo.versionName;
                JSONArray jsonArray = jsonPayload.getJSONArray("versions");
                if (jsonArray.length() == 0) {
                    isVersionPermitted = true;
                } else {
                    // A listed version is permitted only when the list is an inclusion list
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (buildVersion.equals(jsonArray.getString(i))) {
                            isVersionPermitted = versionIncluded;
                            break;
                        }
                    }
                }
            } else {
                isVersionPermitted = true;
            }
            // The version filter affects only quota; questions and scenarios are still parsed.
            if (!isVersionPermitted) {
                quota = false;
            }
            JSONArray jsonArray = jsonPayload.getJSONArray("questions");
            Map<String, Question> questionMap = new HashMap<>();

            // With duplicate ids, the later question replaces the earlier one.
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject questionJson = jsonArray.getJSONObject(i);
                Question question = new Question(questionJson);
                questionMap.put(question.id, question);
            }
            List<Question> normal = new ArrayList<>(2);
            List<Question> bad = new ArrayList<>(2);
            JSONObject jsonObjectScenarios = jsonPayload.getJSONObject("scenarios");

            JSONArray normalJson = jsonObjectScenarios.getJSONArray("1");
            JSONArray badJson = jsonObjectScenarios.getJSONArray("1_bad");

            // An id missing from the table adds a null entry, because HashMap.get returns null.
            for (int i = 0; i < normalJson.length(); ++i) {
                normal.add(questionMap.get(normalJson.getString(i)));
            }

            for (int i = 0; i < badJson.length(); ++i) {
                bad.add(questionMap.get(badJson.getString(i)));
            }

            scenarios.put("1", normal);
            scenarios.put("1_bad", bad);

            // Days to milliseconds in long arithmetic: freq 2 becomes 172800000. The frequency is
            // kept in an int, so it stops at Integer.MAX_VALUE (about 24.8 days).
            return new VigoUserPerceptionConfig((int) Math.min(freq * 24L * 60 * 60 * 1000, Integer.MAX_VALUE), ttl * 24L * 60 * 60 * 1000, quota, threshold, scenarios);
        } catch (JSONException | PackageManager.NameNotFoundException | NullPointerException e) {
            // Any scenarios built before the failure are discarded.
            scenarios = Collections.emptyMap();
            Log.d("Vigo", "vigo update config %s", e.getMessage());
            // 24 * 60 * 60 * 1000 = 86400000 ms, one day for both frequency and ttl.
            return new VigoUserPerceptionConfig(24 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, false, 3, scenarios);
        }
    }
}
