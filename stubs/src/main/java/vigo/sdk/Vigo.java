// Stand-in for the vigo SDK's engine, written from this project's callers (VigoSession, VigoDelegate,
// FeedbackActivity): builds the report requests that the sessions queue, keeps the API and call
// measurements and sends them, and fetches the perception-survey config from the exit node.
package vigo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import vigo.sdk.configs.ServiceConfig;
import vigo.sdk.utils.AbstractSender;
import vigo.sdk.utils.MutablePair;
import vigo.sdk.utils.Sender;

class Vigo {
    /** first: loading time summed over the closed intervals (ms); second: start of the open interval. */
    static final MutablePair<Integer, Long> downloadTime = new MutablePair<>(0, 0L);
    static int downloadingInstances = 0;

    final Context appContext;
    final boolean perceptionOnly;
    final ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1);

    private int playbackSessions = 0;
    private String apiSvcid;
    private Map<String, String> apiCustomData;
    /** Per api and url: successes, errors, failures, summed ms, retries, last http code. */
    private final Map<String, long[]> apiMeasurements = new HashMap<>();
    private final Map<String, long[]> calls = new HashMap<>();
    private final Map<String, String> callInfo = new HashMap<>();

    Vigo(Context appContext, boolean perceptionOnly) {
        this.appContext = appContext;
        this.perceptionOnly = perceptionOnly;
    }

    /** The active network's type (ConnectivityManager.TYPE_*), -1 without a network. */
    static int getStatusCode() {
        Context context = config.context;
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    synchronized void collectPlaybackChangesON() {
        playbackSessions++;
    }

    synchronized void collectPlaybackChangesOFF() {
        if (playbackSessions > 0) {
            playbackSessions--;
        }
    }

    /** The report: cid, svcid, session id, the event block and the blocks queued since, custom fields. */
    Uri.Builder fillPlaybackUrlParams(Uri.Builder b, String svcid, String sessionId, VigoBinaryBuffer buffer,
                                      VigoSyncStack<VigoBinaryBuffer> queued, Map<String, String> customData) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] bytes = buffer.toByteArray();
        data.write(bytes, 0, bytes.length);
        buffer.release();
        for (VigoBinaryBuffer q; (q = queued.pop()) != null; ) {
            bytes = q.toByteArray();
            data.write(bytes, 0, bytes.length);
            q.release();
        }
        b.appendQueryParameter("cid", config.cid)
                .appendQueryParameter("svcid", svcid)
                .appendQueryParameter("wid", sessionId)
                .appendQueryParameter("active", String.valueOf(config.activeSessionController.get()))
                .appendQueryParameter("load_ms", String.valueOf(downloadTime.first))
                .appendQueryParameter("data", Base64.encodeToString(data.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP));
        if (customData != null) {
            for (Map.Entry<String, String> field : customData.entrySet()) {
                b.appendQueryParameter("cf_" + field.getKey(), field.getValue());
            }
        }
        return b;
    }

    /** "1" when a valid survey config allows asking now; consuming it records the time of this ask. */
    String getPerceptionScenario(boolean consume, ViewQualityReport report) {
        VigoUserPerceptionConfig perception = VigoUserPerceptionConfig.getConfig();
        if (perception == null || !perception.isAllowed(appContext)
                || perception.questionsByKey.get("1") == null || perception.questionsByKey.get("1").isEmpty()) {
            return null;
        }
        if (consume) {
            perception.recordLastUpdate();
        }
        return "1";
    }

    /** Fetches the survey config unless a valid one is stored (or force), on the engine's thread. */
    static void asyncRunUpdateConfigIfNecessary(final String svcid, final boolean force) {
        final Vigo vigo = config.vigo;
        if (vigo == null || (!force && VigoUserPerceptionConfig.getConfig() != null)) {
            return;
        }
        vigo.scheduler.execute(new Runnable() {
            @Override
            public void run() {
                Uri url = Uri.parse(ServiceConfig.getExitNode() + "/uxzoom/3/config").buildUpon()
                        .appendQueryParameter("cid", config.cid)
                        .appendQueryParameter("svcid", svcid)
                        .build();
                VigoResponse r = sender().executeGet(url.toString(), null);
                JSONObject json = r.code == 200 ? r.toJson() : null;
                if (json != null) {
                    try {
                        VigoConfigParser.parseQuestionsJson(vigo.appContext, json);
                    } catch (Exception e) {
                        Log.w("Vigo", "vigo config not parsed", e);
                    }
                }
            }
        });
    }

    static void sendUserPerception(String svcid, String wid, FeedbackResponse response) {
        sendFeedback(svcid, wid, response);
    }

    static void sendFeedback(String svcid, String wid, FeedbackResponse response) {
        enqueue(Uri.parse(ServiceConfig.getExitNode() + "/uxzoom/3/perception?" + "cid=" + Uri.encode(config.cid)
                + "&svcid=" + Uri.encode(svcid) + "&wid=" + Uri.encode(wid) + response.toQueryString()));
    }

    synchronized void setCallInfo(String callId, String callerId, int priority, Map<String, String> customData) {
        callInfo.put("call_id", callId);
        callInfo.put("caller_id", callerId);
        callInfo.put("priority", String.valueOf(priority));
    }

    synchronized void callStart(String svcid, String streamId, String streamUrl, String errorDesc, boolean isHigh) {
        calls.put(streamId, new long[]{System.currentTimeMillis(), isHigh ? 1 : 0});
        sendCallEvent("start", svcid, streamId, streamUrl, errorDesc, -1);
    }

    synchronized void callStop(String streamId) {
        long[] call = calls.remove(streamId);
        if (call != null) {
            sendCallEvent("stop", null, streamId, null, null, System.currentTimeMillis() - call[0]);
        }
    }

    synchronized void changeCameraState(String streamVideoUrl, boolean isOn, boolean hasException) {
        sendCallEvent(isOn ? "camera_on" : "camera_off", null, null, streamVideoUrl, hasException ? "exception" : null, -1);
    }

    private void sendCallEvent(String event, String svcid, String streamId, String url, String error, long durationMs) {
        Uri.Builder b = Uri.parse(ServiceConfig.getExitNode() + "/uxzoom/3/call").buildUpon()
                .appendQueryParameter("cid", config.cid)
                .appendQueryParameter("event", event);
        if (svcid != null) b.appendQueryParameter("svcid", svcid);
        if (streamId != null) b.appendQueryParameter("stream", streamId);
        if (url != null) b.appendQueryParameter("url", url);
        if (error != null) b.appendQueryParameter("error", error);
        if (durationMs >= 0) b.appendQueryParameter("duration_ms", String.valueOf(durationMs));
        for (Map.Entry<String, String> info : callInfo.entrySet()) {
            b.appendQueryParameter(info.getKey(), info.getValue());
        }
        enqueue(b.build());
    }

    synchronized void collectApiChangesON(String svcid, Map<String, String> customData) {
        apiSvcid = svcid;
        apiCustomData = customData;
    }

    synchronized void collectApiChangesOFF() {
        apiChangesHeartbeat();
        apiSvcid = null;
    }

    synchronized void addSuccessApiMeasurement(byte api, int retryCount, int httpCode, long elapsedMs, String url) {
        long[] m = measurement(api, url);
        m[0]++;
        m[3] += elapsedMs;
        m[4] += retryCount;
        m[5] = httpCode;
    }

    synchronized void addErrorApiMeasurement(byte api, int retryCount, int httpCode, String url) {
        long[] m = measurement(api, url);
        m[1]++;
        m[4] += retryCount;
        m[5] = httpCode;
    }

    synchronized void countFailedApiMeasurement(byte api, String url) {
        measurement(api, url)[2]++;
    }

    private long[] measurement(byte api, String url) {
        String key = api + " " + url;
        long[] m = apiMeasurements.get(key);
        if (m == null) {
            apiMeasurements.put(key, m = new long[6]);
        }
        return m;
    }

    /** Sends what the API measurements gathered since the last heartbeat, one report per api and url. */
    synchronized void apiChangesHeartbeat() {
        if (apiSvcid == null) {
            return;
        }
        for (Map.Entry<String, long[]> entry : apiMeasurements.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            long[] m = entry.getValue();
            Uri.Builder b = Uri.parse(ServiceConfig.getExitNode() + "/uxzoom/3/api").buildUpon()
                    .appendQueryParameter("cid", config.cid)
                    .appendQueryParameter("svcid", apiSvcid)
                    .appendQueryParameter("api", key[0])
                    .appendQueryParameter("url", key[1])
                    .appendQueryParameter("ok", String.valueOf(m[0]))
                    .appendQueryParameter("errors", String.valueOf(m[1]))
                    .appendQueryParameter("failed", String.valueOf(m[2]))
                    .appendQueryParameter("avg_ms", String.valueOf(m[0] == 0 ? 0 : m[3] / m[0]))
                    .appendQueryParameter("retries", String.valueOf(m[4]))
                    .appendQueryParameter("code", String.valueOf(m[5]));
            if (apiCustomData != null) {
                for (Map.Entry<String, String> field : apiCustomData.entrySet()) {
                    b.appendQueryParameter("cf_" + field.getKey(), field.getValue());
                }
            }
            enqueue(b.build());
        }
        apiMeasurements.clear();
    }

    private static void enqueue(Uri uri) {
        DefferedEvent event = new DefferedEvent();
        event.uri = uri;
        event.createdAt = System.currentTimeMillis();
        VigoSession.sender.enqueue(event);
    }

    static AbstractSender sender() {
        VigoSenderManager manager = config.senderManager;
        return manager != null ? manager.sender : new Sender();
    }
}
