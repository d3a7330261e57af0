/*
 * Connects an app's ExoPlayer (or a heartbeat data provider) to a VigoDelegate that receives
 * playback, buffering, quality and error events. Static init methods fill the shared config once:
 * sender manager, service-to-content-type bindings, application context, the Vigo instance, and
 * the static sender thread. Each session registers itself in config.bootstraps under a unique id.
 * start() or startWithoutPlayer() creates a fresh delegate, resets per-playback state and
 * schedules a 1 s poller, and start() also adds a Player.Listener; stop() undoes this, reports
 * playback stop and may open the feedback screen. Loading time is summed across all sessions in
 * the static Vigo.downloadTime pair, guarded by locking that object.
 */
package vigo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import vigo.sdk.content.ContentType;
import vigo.sdk.content.ServiceToContentTypeBinding;
import vigo.sdk.content.VigoPlayerStates;
import vigo.sdk.listeners.VigoHeartbeatDataProvider;
import vigo.sdk.listeners.VigoPlayerListener;
import vigo.sdk.utils.MutablePair;
import vigo.sdk.utils.Sender;
import vigo.sdk.utils.SenderType;

public class VigoSession implements VigoPublicInterface {
    static final String TAG = "vigo.VigoSession";

    public volatile boolean active = false;
    /**
     * Monitor taken only by startWithoutPlayer, around its whole setup.
     */
    public final Object lock = new Object();
    /**
     * Set by stop() when a question is requested, and read by sendUserPerception.
     */
    public String wid = "";
    public String svcid = "";
    /**
     * Previous ExoPlayer state, compared in onPlayerStateChanged to detect buffering starts and
     * buffering-to-ready transitions.
     */
    public int old_state = Player.STATE_IDLE;
    /**
     * Weak, so the session does not keep the player alive; a cleared reference is how the poll
     * task notices that the player is gone.
     */
    private WeakReference<Player> playerRef;

    public VigoDelegate delegate;

    private Player.Listener playerListener;

    public long last_duration = 0;
    public long last_position = 0;
    public int  last_percentage = 0;
    /**
     * The first_* flags suppress the pause events that ExoPlayer's initial buffering and ready
     * states would otherwise produce, and skip the first track change. start() resets them.
     */
    public boolean first_time_ready = true;
    public boolean first_time_buf = true;
    public boolean first_track_selection = true;
    /**
     * True while this session counts toward Vigo.downloadingInstances, so each session adds to and
     * removes from that count at most once.
     */
    public volatile boolean downloading = false;

    /**
     * Non-null means a playback is running: start() and startWithoutPlayer() refuse to run again
     * until stop() or the poll task shuts it down and nulls it.
     */
    ScheduledThreadPoolExecutor heartbeatExecutor = null;
    /**
     * Non-null while API change collection is on, which keeps collectApiChangesON from scheduling
     * twice.
     */
    ScheduledThreadPoolExecutor apiChangesExecutor = null;

    public static final EventSender sender = new EventSender();
    /**
     * One static thread for the whole process, running the shared EventSender.
     */
    private static final Thread senderThread = new Thread(sender);

    /**
     * Incremented only while holding config.bootstraps, which keeps ids unique even though ++ on a
     * volatile field is not atomic by itself.
     */
    private static volatile int nextId = 0;
    public final int id;
    final Map<String, String> customData;

    /**
     * Set by startWithoutPlayer so that stop() still calls onPlaybackStop although getPlayer()
     * returns null.
     */
    private boolean withoutPlayer = false;

    /**
     * Leaves svcid null; a later configureService call fills it in with the service id it is
     * given.
     */
    @Deprecated
    public VigoSession() {
        this(null, null);
    }
    public VigoSession(String svcid) {
        this(svcid, null);
    }
    /**
     * Creates a delegate right away, so calls such as bitrateChange have a target before start();
     * start() replaces it.
     */
    public VigoSession(String svcid, Map<String, String> customData) {
        delegate = new VigoDelegate(this);
        this.customData = customData;
        this.svcid = svcid;
        // Ids grow monotonically, so each append adds the largest key so far to the registry.
        synchronized (config.bootstraps) {
            this.id = nextId++;
            config.bootstraps.append(id, this);
        }
    }

    /**
     * Lazily creates the shared sender manager and content-type binding. It registers service_id
     * as VIDEO only when the binding does not know it yet, so an existing type is never
     * overwritten. A null service_id registers nothing.
     */
    private static synchronized void configureService(@Nullable String service_id) {
        if(config.senderManager == null) {
            config.senderManager = new VigoSenderManager(SenderType.DEFAULT, new Sender());
        }
        if(config.svcidContentTypes == null) {
            config.svcidContentTypes = new ServiceToContentTypeBinding();
            if (service_id != null) {
                config.svcidContentTypes.register(service_id, ContentType.VIDEO);
            }
        } else {
            if(service_id != null && config.svcidContentTypes.determineType(service_id) == null)
            {
                config.svcidContentTypes.register(service_id, ContentType.VIDEO);
            }
        }
        // Sessions built without a svcid adopt this service id; with a null service_id they stay
        // null.
        synchronized (config.bootstraps) {
            for (int i = 0; i < config.bootstraps.size(); i++) {
                VigoSession s = config.bootstraps.get(config.bootstraps.keyAt(i));
                if(s != null && s.svcid == null) {
                    s.svcid = service_id;
                }
            }
        }
    }

    /**
     * Initializes the sdk. Call it before any other sdk method.
     *
     * @param context Provide link to your Application instance
     * @param cid cid value which we provide
     * @param svcid svcid value which we provide
     */
    public static synchronized void init(@NonNull Context context, @NonNull String cid, @NonNull String svcid) {
        // Same as the four-argument init with no config update request.
        VigoSession.init(context, cid, svcid, false);
    }

    /**
     * Starts only the sender thread and binding setup. It creates no Storage and no Vigo instance,
     * so session methods that check config.vigo remain no-ops.
     */
    static synchronized void initSenderOnly(Context context) {
        String def = null;
        configureService(def);
        config.uid = Binder.getCallingUid();
        // The isAlive test lets a later call start the thread even when another init method
        // already set the context without starting it.
        if ((config.context == null) || (senderThread.isAlive()==false)){
            config.context = context.getApplicationContext();
            senderThread.start();
            Log.d(TAG, "vigo.VigoSession.init sender only");
        }
    }

    /**
     * Initializes the sdk. Call it before any other sdk method.
     *
     * @param context Provide link to your Application instance
     * @param cid cid value which we provide
     * @param svcid svcid value which we provide
     * @param updateConfig whether to request a config update for svcid
     */
    public static synchronized void init(@NonNull Context context, @NonNull String cid, @NonNull String svcid, boolean updateConfig) {
        // Binding setup runs on every call. The context, storage, Vigo instance and thread are
        // created only on the first call that finds no context or no live sender thread. cid is
        // overwritten on every call, and any exception is logged and dropped.
        configureService(svcid);
        Log.d(TAG, "VIGO SDK v1.1");
        try {
            if ((config.context == null) || (senderThread.isAlive()==false)){
                config.context = context.getApplicationContext();
                config.AppContextHolder = new Storage(config.context);
                config.vigo = new Vigo(config.context, false);
                senderThread.start();
                Log.d(TAG, "vigo.VigoSession.init done");
            }
            config.cid = cid;
            if (updateConfig) {
                Vigo.asyncRunUpdateConfigIfNecessary(svcid, false);
            }
            Log.d(TAG, "vigo.VigoSession.init updated");
        } catch (Exception e) {
            Log.d(TAG, "vigo.VigoSession.init failed");
        }
    }

    /**
     * Initializes the sdk for perception surveys only, without starting the sender thread.
     *
     * @param context Provide link to your Application instance
     * @param cid     cid value which we provide
     */

    public static synchronized void initPerceptionOnly(Context context, String cid, String svcid) {
        // Creates the Vigo instance with true as its second argument and never starts the sender
        // thread. It always requests an asynchronous config update for svcid.
        configureService(svcid);
        Log.d(TAG, "VIGO SDK v1.1");
        try {
            // Only the context is checked here, so after any earlier init this block is skipped.
            if (config.context == null) {
                config.context = context.getApplicationContext();
                config.AppContextHolder = new Storage(config.context);
                config.vigo = new Vigo(config.context, true);
                Log.d(TAG, "vigo.VigoSession.init done");
            }
            config.cid = cid;
            Vigo.asyncRunUpdateConfigIfNecessary(svcid, false);
            Log.d(TAG, "vigo.VigoSession.init updated");
        } catch (Exception e) {
            Log.d(TAG, "vigo.VigoSession.init failed");
        }
    }
    /**
     * Returns true if a perception survey scenario is currently available.
     * */
    public static boolean canAskPerception() throws IllegalArgumentException {
        // Throws when no init variant has created config.vigo yet; otherwise the result depends
        // only on whether a scenario is returned.
        Vigo vigo = config.vigo;
        if(vigo == null) {
            throw new IllegalStateException("You should call VigoSession.init(..) before asking user's perception");
        }
        return vigo.getPerceptionScenario(false, null) != null;
    }

    /**
     * This and the measurement methods below silently do nothing before init and swallow any
     * exception.
     */
    public void setCallInfo(String callId, String callerId, int priority) {
        try {
            if (config.vigo != null) {
                config.vigo.setCallInfo(callId, callerId, priority, customData);
            }
        } catch (Exception ignored) {}
    }

    public void addSuccessApiMeasurement(byte api, int retry_count, int http_code, long elapsed_ms, @Nullable String url) {
        try {
            if (config.vigo != null) {
                // A null url is sent as an empty string.
                config.vigo.addSuccessApiMeasurement(api, retry_count, http_code, elapsed_ms, url==null ? "" : url);
            }
        } catch (Exception ignored) {}
    }
    public void addErrorApiMeasurement(byte api, int retry_count, int http_code, @Nullable String url) {
        try {
            if (config.vigo != null) {
                config.vigo.addErrorApiMeasurement(api, retry_count, http_code, url==null ? "" : url);
            }
        } catch (Exception ignored) {}
    }
    public void countFailedApiMeasurement(byte api, @Nullable String url) {
        try {
            if (config.vigo != null) {
                config.vigo.countFailedApiMeasurement(api, url==null ? "" : url);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Each call start increments the shared active-session counter, and addCallStop decrements it,
     * so the two calls must be paired.
     */
    public void addCallStart(String streamId, String streamUrl, String errorDesc, boolean isHigh) {
        try {
            if (config.vigo != null) {
                config.activeSessionController.inc();
                config.vigo.callStart(svcid, streamId, streamUrl, errorDesc, isHigh);
            }
        } catch (Exception ignored) {}
    }

    public void addCallStop(String streamId) {
        try {
            if (config.vigo != null) {
                config.activeSessionController.dec();
                config.vigo.callStop(streamId);
            }
        } catch (Exception ignored) {}
    }

    /**
     * The null check on apiChangesExecutor makes repeated ON calls no-ops, so the counter is
     * incremented once per ON/OFF cycle.
     */
    public void collectApiChangesON() {
        try {
            if ((config.vigo != null) && (apiChangesExecutor == null)) {
                apiChangesExecutor = new ScheduledThreadPoolExecutor(1);
                // With both policies false, shutdown() cancels any pending run instead of letting
                // it fire once more.
                apiChangesExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
                apiChangesExecutor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
                // First run after 60 s, then every 60 s. config.vigo is re-read on each run, so a
                // cleared instance just skips the heartbeat.
                apiChangesExecutor.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Vigo vigo = config.vigo;
                        if (vigo != null) {
                            vigo.apiChangesHeartbeat();
                        }
                    }
                }, 60000, 60000, TimeUnit.MILLISECONDS);
                config.activeSessionController.inc();
                config.vigo.collectApiChangesON(svcid, customData);
            }
        } catch (Exception ignored) {}
    }
    public void collectApiChangesOFF() {
        try {
            // If collection was never turned on, this throws on the null executor; the catch then
            // skips the counter decrement and the OFF call.
            apiChangesExecutor.shutdown();
            apiChangesExecutor = null;
            if (config.vigo != null) {
                config.activeSessionController.dec();
                config.vigo.collectApiChangesOFF();
            }
        } catch (Exception ignored) {}
    }

    //call the next method on updating camera.
    public void changeVideoState(String streamVideoUrl, boolean isOn, boolean hasException) {
        try {
            if (config.vigo != null) {
                config.vigo.changeCameraState(streamVideoUrl, isOn, hasException);
            }
        } catch (Exception ignored) {}
    }

    VigoDelegate getDelegate() {
        return delegate;
    }

    /**
     * Null both before start() and after the player has been garbage collected.
     */
    Player getPlayer() {
        WeakReference<Player> ref = playerRef;
        return ref != null ? ref.get() : null;
    }

    public void start(Player player, String contentUrl, byte priority, boolean p_manifest_bitrate) {
        start(player, svcid, contentUrl, "", priority, p_manifest_bitrate);
    }

    public void start(Player player, String contentUrl, String assetId, byte priority, boolean p_manifest_bitrate) {
        start(player, svcid, contentUrl, assetId, priority, p_manifest_bitrate);
    }

    /**
     * s is the service id used for content-type lookups while this playback runs; the shorter
     * overloads pass the session's own svcid.
     */
    public void start(Player p, String s, String contentUrl, String assetId, byte priority, boolean p_manifest_bitrate) {
        if (config.vigo == null || heartbeatExecutor != null) {
            Log.d(TAG, "start(): init() was not called or start was called twice without stop()");
            return;
        }
        // A fresh delegate per playback, replacing the constructor's delegate or any delegate kept
        // from an earlier run.
        delegate = new VigoDelegate(this);
        delegate.initialize(contentUrl, assetId, priority, (short) -1, p_manifest_bitrate);

        config.activeSessionController.inc();
        first_track_selection = true;
        first_time_ready = true;
        first_time_buf = true;
        last_duration = 0;
        last_position = 0;
        last_percentage = 0;
        // downloadTime.first holds accumulated loading milliseconds and second the time the
        // current loading span began (0 when none). Both are shared by every session, so this
        // reset zeroes the total for all of them. If other sessions are already loading, the span
        // restarts now.
        synchronized (Vigo.downloadTime)
        {
            Vigo.downloadTime.first = 0;
            Vigo.downloadTime.second = Vigo.downloadingInstances > 0 ? SystemClock.elapsedRealtime() : 0L;
            downloading = false;
        }
        old_state = Player.STATE_IDLE;
        delegate.onPlaybackStart();
        // Set before the listener is added, so callbacks can reach the player through getPlayer().
        playerRef = new WeakReference<>(p);
        // The poll tasks are posted to this handler.
        Handler handler = HandlerAccessor.getHandler(p);

        if (config.vigo == null) {
            return;
        }

        heartbeatExecutor = new ScheduledThreadPoolExecutor(1);
        heartbeatExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        heartbeatExecutor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
        // First poll 1 s after start, then every 1 s.
        heartbeatExecutor.scheduleAtFixedRate(new PlaybackPoller(this, handler, s), 1000, 1000, TimeUnit.MILLISECONDS);

        p.addListener(playerListener = new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Log.d(TAG, "onTimelineChanged: ");
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Log.d(TAG, "onTracksChanged: first_track_selection: "+first_track_selection);
                // The first track change after start is skipped; later changes re-check the
                // format. A player that is not an ExoPlayer yields null selections, which
                // check_format only logs.
                if(!first_track_selection) {
                    check_format(config.svcidContentTypes.determineType(s), false, trackSelections(getPlayer()));
                }
                first_track_selection = false;
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d(TAG, "onLoadingChanged: isLoading " + isLoading);
                synchronized (Vigo.downloadTime)
                {
                    // Vigo.downloadingInstances counts the sessions currently loading. The total
                    // time runs from the 0→1 transition to the 1→0 transition. For example, A
                    // starts loading at 1000 ms, B at 1500 ms, A stops at 2000 ms and B at 3000
                    // ms: the count goes 1, 2, 1, 0 and first grows by 2000.
                    if(isLoading == false) {
                        boolean wasDownloading = VigoSession.this.downloading;
                        VigoSession.this.downloading = false;
                        // The per-session flag stops a repeated isLoading=false from decrementing
                        // the shared count twice.
                        if(wasDownloading && --Vigo.downloadingInstances == 0)
                        {
                            // Elapsed milliseconds are truncated to int before being added.
                            Vigo.downloadTime.first+=(int)(SystemClock.elapsedRealtime()-Vigo.downloadTime.second);
                            Vigo.downloadTime.second = 0L;
                        }

                    } else {
                        VigoSession.this.downloading = true;
                        // Only the session that takes the count from 0 to 1 records the start
                        // time.
                        if(Vigo.downloadingInstances++ == 0) {
                            Vigo.downloadTime.second = SystemClock.elapsedRealtime();
                        }
                    }
                }
            }

            // Turns each ExoPlayer state into delegate events, then stores the state as old_state
            // for the next call.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                Log.d(TAG, "onPlayerStateChanged: " + get_player_state_name_exo2(state) + ", playWhenReady = " + playWhenReady);
                Player p = getPlayer();
                VigoDelegate delegate = VigoSession.this.delegate;
                // The state is still recorded, so the next transition compares against it.
                if ((p == null) || (delegate == null)) {
                    Log.d(TAG, "onPlayerStateChanged: player is empty!!!");
                    old_state = state;
                    return;
                }

                switch (state) {
                    // An idle player clears the last sampled values that stop() and the seek check
                    // use.
                    case Player.STATE_IDLE:
                        VigoSession.this.last_duration = 0;
                        VigoSession.this.last_position = 0;
                        VigoSession.this.last_percentage = 0;
                        break;
                    case Player.STATE_BUFFERING:
                        // 2 is Player.STATE_BUFFERING, so a repeated buffering callback does not
                        // start a second buffering span.
                        if (2 != VigoSession.this.old_state) {
                            delegate.onBufferingStart(p.getDuration(), p.getCurrentPosition());
                        }
                        if (playWhenReady) {
                            delegate.onResumePlayback(p.getDuration(), p.getCurrentPosition(), false);
                        } else {
                            // The first buffering without playWhenReady is the initial load, not a
                            // user pause, so no pause is reported for it.
                            if (!VigoSession.this.first_time_buf) {
                                delegate.onPausePlayback(p.getDuration(), p.getCurrentPosition());
                            }
                            VigoSession.this.first_time_buf = false;
                        }
                        break;
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            delegate.onResumePlayback(p.getDuration(), p.getCurrentPosition(), false);
                            // Once playback resumes, both first_* flags are cleared, so later
                            // buffering or ready states without playWhenReady do report pauses.
                            if (VigoSession.this.first_time_buf || VigoSession.this.first_time_ready) {
                                VigoSession.this.first_time_buf = false;
                                VigoSession.this.first_time_ready = false;
                            }
                        } else {
                            // A ready state without playWhenReady reports a pause, except the
                            // first time, which follows the initial load.
                            if (!VigoSession.this.first_time_ready) {
                                delegate.onPausePlayback(p.getDuration(), p.getCurrentPosition());
                            }
                            VigoSession.this.first_time_ready = false;
                        }
                        // Leaving buffering reports a final buffered percentage before the
                        // buffering end event.
                        if (Player.STATE_BUFFERING == VigoSession.this.old_state) {
                            delegate.onBufferingUpdate(p.getBufferedPercentage(), p.getDuration(), p.getCurrentPosition());
                            delegate.onBufferingEnd(p.getDuration(), p.getCurrentPosition());
                        }
                        break;
                    // Reaching the end of the media is reported as a pause.
                    case Player.STATE_ENDED:
                        delegate.onPausePlayback(p.getDuration(), p.getCurrentPosition());
                        break;
                }
                VigoSession.this.old_state = state;
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player p = getPlayer();
                VigoDelegate delegate = VigoSession.this.delegate;
                if ((p == null) || (delegate == null)) {
                    return;
                }

                // last_position comes from the last poll, up to a second old. A jump away from it
                // counts as a seek when the delegate's current buffer number is nonzero; otherwise
                // it is reported as a heartbeat. An unchanged position reports nothing.
                if (VigoSession.this.last_position != p.getContentPosition()) {
                    if (delegate.getCurrentBufNum() != 0) {
                        delegate.onSeek(p.getContentPosition(), VigoSession.this.last_duration, VigoSession.this.last_position);
                    } else {
                        delegate.onHeartbeat(p.getDuration(), p.getCurrentPosition());
                    }
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onSeekProcessed() {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.d(TAG, "onPlayerError: ");
                VigoDelegate delegate = VigoSession.this.delegate;
                if (delegate != null) {
                    // Only the ExoPlayer error code is forwarded; the second argument is always 0.
                    delegate.onError(error.errorCode, 0);
                }
            }
        });
    }



    /**
     * Maps an audio bitrate in kbps to a level: below 1 → 0, 1–63 → 1, 64–111 → 2, 112–143 → 3,
     * 144–175 → 4, 176–223 → 5, 224–287 → 6, 288–499 → 7, and 500 or more → -1. For example, 128
     * kbps gives 3.
     */
    private static byte bitrateToLevel(int bitrate) {
        if (bitrate < 1) {
            return 0;
        }
        if (bitrate < 64) {
            return 1;
        }
        if (bitrate < 112) {
            return 2;
        }
        if (bitrate < 144) {
            return 3;
        }
        if (bitrate < 176) {
            return 4;
        }
        if (bitrate < 224) {
            return 5;
        }
        if (bitrate < 288) {
            return 6;
        }
        if (bitrate < 500) {
            return 7;
        }
        return -1;
    }
    /**
     * Only these exact heights get a level, with 480 and 540 both mapping to 4; any other height,
     * such as 1000, gives 0.
     */
    private static byte heightToLevel(int height) {
        switch(height)
        {
            case 144: return 1;
            case 240: return 2;
            case 360: return 3;
            case 480: return 4;
            case 540: return 4;
            case 720: return 5;
            case 1080: return 6;
            case 1440: return 7;
            case 2160: return 8;
            case 3072: return 9;
            case 0: default: return 0;
        }
    }


    /**
     * Reports the first selected track whose format fits the content type, with quality 0 and the
     * bitrate in kbps, then returns. Formats that don't fit but have a height only update the
     * height.
     */
    public void check_format(ContentType type, boolean polled, TrackSelectionArray trackSelections) {
        Player p = getPlayer();

        if (p != null && trackSelections != null) {
            VigoDelegate delegate = VigoSession.this.delegate;

            if (delegate != null) {
                // The order of getAll() decides which of several fitting tracks is reported.
                for (TrackSelection ts : trackSelections.getAll()) {
                    if (ts != null) {
                        // Only ExoTrackSelection exposes a selected format; other selections are
                        // treated like a missing format.
                        Format f = ts instanceof ExoTrackSelection ? ((ExoTrackSelection) ts).getSelectedFormat() : null;
                        // A sample rate of -1 (Format.NO_VALUE) marks a non-audio format, so AUDIO
                        // content accepts formats with a sample rate and other types accept
                        // formats without one. Either way the bitrate must be known. For example,
                        // for VIDEO a 720p track at 2 500 000 bps passes and is reported as height
                        // 720 and 2500 kbps, while the audio track is skipped.
                        if (f != null && (type == ContentType.AUDIO) != (-1 == f.sampleRate) && -1 != f.bitrate) {
                            Log.d(TAG, "check_format good : sampleRate "+f.sampleRate+" bitrate "+f.bitrate/1000);
                            delegate.onAutoBitrateChange((byte)0, (short) f.height, (f.bitrate / 1000)/*as kbps*/, p.getDuration(), p.getCurrentPosition());
                            return;
                        } else {
                            if (f != null) {
                                Log.d(TAG, "check_format bad : sampleRate "+f.sampleRate+" bitrate "+f.bitrate/1000+ " height "+f.height);
                                if(f.height > 0) {
                                    delegate.onHeightUpdate((short) f.height);
                                }
                            }
                        }
                    }
                }
            } else {
                Log.d(TAG, "delegate == null");
            }
        } else {
            Log.d(TAG, "trackSelections == null");
        }
    }

    /**
     * Version of check_format for callers without a player, which supply bitrate, height and
     * timing themselves. Unlike check_format, it computes a real quality level.
     */
    public void check_format_no_player(ContentType type, int bitrate, int height, long duration, long position) {
        VigoDelegate delegate = this.delegate;
        if (delegate != null) {
            byte quality;
            switch (type) {
                case AUDIO:
                    // AUDIO is ranked by kbps: 128 000 bps → 128 → level 3. VIDEO, API and VOIP
                    // are ranked by height: 720 → level 5.
                    quality = bitrateToLevel(bitrate / 1000);
                    break;
                case VIDEO:
                case API:
                case VOIP:
                    quality = heightToLevel(height);
                    break;
                default:
                    quality = 0;
                    break;
            }
            int kbps = bitrate / 1000;
            Log.d(TAG, "check_format good : bitrate " + kbps);
            delegate.onAutoBitrateChange(quality, (short) height, kbps, duration, position);
        } else {
            Log.d(TAG, "delegate == null");
        }
    }

    /** The track selections of an ExoPlayer (the Player interface no longer gives them), else null. */
    static TrackSelectionArray trackSelections(Player p) {
        return p instanceof ExoPlayer ? ((ExoPlayer) p).getCurrentTrackSelections() : null;
    }

    /**
     * Human-readable ExoPlayer state names used in log lines.
     */
    static public String get_player_state_name_exo2(int player_state) {
        switch (player_state) {
            case Player.STATE_IDLE:
                return "Player.IDLE";
            case Player.STATE_READY:
                return "Player.READY";
            case Player.STATE_BUFFERING:
                return "Player.BUFFERING";
            case Player.STATE_ENDED:
                return "Player.ENDED";
            default:
                return "Player.UNDEFINED";
        }
    }
    /**
     * The same names for the SDK's own player state enum.
     */
    static public String get_player_state_name(VigoPlayerStates player_state) {
        switch (player_state) {
            case STATE_IDLE:
                return "Player.IDLE";
            case STATE_READY:
                return "Player.READY";
            case STATE_BUFFERING:
                return "Player.BUFFERING";
            case STATE_ENDED:
                return "Player.ENDED";
            default:
                return "Player.UNDEFINED";
        }
    }

    /**
     * Keeps the session registered when showQuestion is true; see the three-argument form.
     */
    public void stop(@Nullable Context context, boolean showQuestion) {
        stop(context, showQuestion, null);
    }

    /**
     * Ends the current playback: closes this session's loading span, stops polling, reports
     * playback stop, detaches from the player, and may launch the feedback screen. The session is
     * removed from config.bootstraps only when no question is shown.
     */
    public void stop(@Nullable Context context, boolean showQuestion, String wid) {
        try {
            // wid is saved only when a question is requested; a null wid keeps the previous value.
            if (showQuestion && wid != null) {
                this.wid = wid;
            }

            if (config.vigo != null) {
                // Same bookkeeping as the isLoading=false callback. Time is added only if a span
                // start was recorded.
                synchronized (Vigo.downloadTime)
                {
                    if(this.downloading) {
                        this.downloading = false;
                        if(--Vigo.downloadingInstances==0) {
                            if (Vigo.downloadTime.second != 0) {
                                Vigo.downloadTime.first += (int) (SystemClock.elapsedRealtime() - Vigo.downloadTime.second);
                            }
                            Vigo.downloadTime.second = 0L;
                        }
                    }
                }
                // Nulling the executor allows a later start() call.
                if(heartbeatExecutor != null) {
                    heartbeatExecutor.shutdown();
                    heartbeatExecutor = null;
                }

                ViewQualityReport vqr = null;

                if (delegate != null) {
                    // If the player was collected in a player-backed session, an empty (0, 0)
                    // report is used and onPlaybackStop is not called. If the poll task already
                    // ended the session, the delegate is null here and no report exists, so no
                    // question is shown.
                    vqr = (getPlayer() == null && !withoutPlayer) ? new ViewQualityReport(0, 0) : delegate.onPlaybackStop(last_duration, last_position);
                    delegate = null;
                }

                // The listener can only be removed while the player is still reachable; otherwise
                // only the reference is dropped.
                if(playerListener != null && getPlayer() != null) {
                    getPlayer().removeListener(playerListener);
                }
                playerListener = null;
                playerRef = null;
                if (showQuestion && context != null && vqr != null) {
                    final String ticketId = config.vigo.getPerceptionScenario(true, vqr);
                    if (ticketId != null) {
                        Intent i = new Intent(context, FeedbackActivity.class);
                        // The flag is needed to start an activity from a context that may not be
                        // an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("scenarioId", ticketId);
                        // The session stays registered in config.bootstraps under this id, because
                        // showQuestion skips the removal below.
                        i.putExtra("bootstrapId", id);
                        context.startActivity(i);
                    }
                }
            } else {
                Log.d(TAG, "stop(): init() was not called");

            }
            // Runs even when init was never called, so an unstarted session is still unregistered.
            if(!showQuestion) {
                synchronized (config.bootstraps) {
                    config.bootstraps.remove(id);
                }
            }
        } catch (Exception e) {
            Log.w("vigo", "fail", e);
        }
    }

    /**
     * Uses the svcid and the wid saved by stop().
     */
    public void sendUserPerception(@NonNull FeedbackResponse response) {
        Vigo.sendUserPerception(svcid, wid, response);
    }

    /**
     * Passes -1 as the height.
     */
    @Deprecated
    public void bitrateChange(String mediaUrl, byte quality) {
        bitrateChange(mediaUrl, quality, (short) -1);
    }

    public void bitrateChange(String mediaUrl, byte quality, short height) {
        try {
            if ((delegate != null) && (config.vigo != null)) {
                Log.d(TAG, "bitrateChange url: " + mediaUrl + " quality: " + quality);
                delegate.bitrateChange(mediaUrl, quality, height);
            } else {
                Log.d(TAG, "bitrateChange(): init() was not called");
            }
        } catch (Exception ignored) {

        }
    }

    public void setHost(Uri contentUrl) {
        try {
            if ((delegate != null) && (config.vigo != null)) {
                delegate.setHost(contentUrl);
            } else {
                Log.d(TAG, "setHost(): init() was not called");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a session fed by a heartbeat data provider instead of a player. Every path, including
     * rejection and failure, returns a listener bound to this session.
     */
    public VigoPlayerListener startWithoutPlayer(String contentUrl, String assetId, byte priority, boolean p_manifest_bitrate, VigoHeartbeatDataProvider provider, Handler handler) {
        try {
            synchronized (lock) {
            // Checked under lock, so two concurrent calls cannot both schedule a heartbeat.
            if ((config.vigo == null) || (heartbeatExecutor != null)) {
                Log.d(TAG, "start(): init() was not called or start was called twice without stop()");
                return new VigoPlayerListener(this);
            }
            // Makes stop() call onPlaybackStop even though getPlayer() returns null.
            withoutPlayer = true;
            delegate = new VigoDelegate(this);
            delegate.initialize(contentUrl, assetId, priority, (short) -1, p_manifest_bitrate);

            first_track_selection = true;
            first_time_ready = true;
            first_time_buf = true;
            last_duration = 0;
            last_position = 0;
            last_percentage = 0;
            synchronized (Vigo.downloadTime)
            {
                Vigo.downloadTime.first = 0;
                Vigo.downloadTime.second = Vigo.downloadingInstances > 0 ? SystemClock.elapsedRealtime() : 0L;
                downloading = false;
            }
            old_state = Player.STATE_IDLE;
            // Unlike start(), this does not increment the active-session counter.
            delegate.onFakePlaybackStart();
            // A reference to null keeps getPlayer() returning null, so format checks do nothing
            // for this session.
            playerRef = new WeakReference<>(null);

            if (config.vigo == null) {
                return new VigoPlayerListener(this);
            }
            // Runs on this session's own executor, which stop() shuts down.
            heartbeatExecutor = new ScheduledThreadPoolExecutor(1);
            heartbeatExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            heartbeatExecutor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
            // Same timing as the player poller, 1 s delay and 1 s period, with provider reads
            // posted to the caller's handler.
            heartbeatExecutor.scheduleAtFixedRate(new HeartbeatPoller(this, handler, provider), 1000, 1000, TimeUnit.MILLISECONDS);

            return new VigoPlayerListener(this);
            }
        } catch (Exception ignored) {
        }
        // Reached only when setup threw partway; the session may be left partly started.
        return new VigoPlayerListener(this);
    }

    /**
     * Shows no question and unregisters the session from config.bootstraps.
     */
    public void stop() {
        stop(null, false, null);
    }
}
