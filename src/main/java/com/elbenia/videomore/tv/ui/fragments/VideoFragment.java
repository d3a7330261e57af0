/*
 * Plays one track inside a fragment, starting from a track id or from the first track of a
 * project, loading that track's watch history from the local database and building a player that
 * matches its video type. A MediaSession exposes play, pause, seek and skip, and skipping walks an
 * in-memory tracks list that is filled page by page from the same project and season or replaced
 * through custom actions. Player listeners feed loading, completion, error and size changes into
 * the progress bar, playback controls, ads manager, heartbeat and session state. The playback
 * position is copied into resumePosition when the player pauses, is released or fails at a
 * positive position, and saveHistoryAsync writes it into the common and deferred history records,
 * which playTrackById can do before fetching the next track. The fragment needs arguments from one
 * of the two factories, and the host activity gets title, channel icon and toolbar changes only if
 * it implements HostCallbacks.
 */
package com.elbenia.videomore.tv.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.App;
import com.elbenia.videomore.tv.helpers.AdsManager;
import com.elbenia.videomore.tv.helpers.AuthLauncher;
import com.elbenia.videomore.tv.helpers.ChannelIcons;
import com.elbenia.videomore.tv.helpers.ToastUtils;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.api.ContentApi;
import com.elbenia.videomorebase.api.callbacks.ApiCallback;
import com.elbenia.videomorebase.api.models.AdvertisementModel;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.TnsHeartbeatModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.queries.TracksQuery;
import com.elbenia.videomorebase.api.responses.TracksResponse;
import com.elbenia.videomorebase.database.CommonTrackHistoryModel;
import com.elbenia.videomorebase.database.DeferredTrackHistoryModel;
import com.elbenia.videomorebase.network.errors.ApiError;
import com.elbenia.videomorebase.network.errors.NetworkError;
import com.elbenia.videomorebase.player.VideoPlayer;
import com.elbenia.videomorebase.player.classic.ClassicPlayer;
import com.elbenia.videomorebase.player.drm.exceptions.UnsupportedContentException;
import com.elbenia.videomorebase.player.listeners.CompletionListener;
import com.elbenia.videomorebase.player.listeners.ErrorListener;
import com.elbenia.videomorebase.player.listeners.LoadingListener;
import com.elbenia.videomorebase.player.listeners.NavigationListener;
import com.elbenia.videomorebase.player.listeners.PlaybackListener;
import com.elbenia.videomorebase.player.listeners.VideoSizeListener;
import com.elbenia.videomorebase.player.modular.ModularPlayer;
import com.elbenia.videomorebase.player.model.entities.Video;
import com.elbenia.videomorebase.player.model.entities.VideoType;
import com.elbenia.videomorebase.utils.Analytics;
import com.elbenia.videomorebase.utils.ChannelUtils;
import com.elbenia.videomorebase.utils.DeviceInfoImpl;
import com.elbenia.videomorebase.utils.DeviceInfoProvider;
import com.elbenia.videomorebase.utils.Logger;
import com.elbenia.videomorebase.utils.PlaybackControls;
import com.elbenia.videomorebase.utils.Preferences;
import com.elbenia.videomorebase.utils.TrackingSender;
import com.elbenia.videomorebase.utils.VideoFactory;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoFragment extends Fragment implements SurfaceHolder.Callback, AdsManager.PlayerStateListener {

    /**
     * Page size for loadTracksAndSkip; the page number itself moves up by one on each request.
     */
    private static final Integer DEFAULT_PAGE_SIZE = 10;

    /**
     * Null before the first track plays, after releasePlayer, and when buildPlayer has no player
     * for the video type.
     */
    private VideoPlayer player;
    /**
     * Quality handed to VideoFactory on each playTrack call in this class.
     */
    private VideoFactory.VideoQuality quality = VideoFactory.VideoQuality.HD;
    /**
     * Live surface holder, set in surfaceCreated and cleared in surfaceDestroyed; a player built
     * before the surface exists gets null here and receives the holder later in surfaceCreated.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Set only when the attached activity implements HostCallbacks, otherwise null.
     */
    private HostCallbacks host;

    /**
     * Channels from the arguments, searched to find the icon for currentTrack.
     */
    private ArrayList<ChannelModel> channels;

    /**
     * Track being played, set by startPlayback and read by the skip, history, heartbeat and
     * metadata code.
     */
    private TrackModel currentTrack;
    /**
     * Ordered list that skip next and previous walk; loadTracksAndSkip appends pages while
     * dropping ids already present, and the season custom actions replace or extend it.
     */
    private List<TrackModel> tracks;
    /**
     * Ids of each track passed to startPlayback; this class only adds to it.
     */
    private Set<Long> watchedIds = new HashSet<>();

    private AdsManager adsManager;
    private PlaybackControls playbackControls;
    /**
     * Starts at 16:9, about 1.78, and is replaced by width / height when the video size is
     * reported.
     */
    private float aspectRatio = 16.0f / 9.0f;
    private MediaSession mediaSession;
    /**
     * History record for currentTrack, loaded or created on a background thread in startPlayback;
     * saveHistoryAsync moves its position and adds watched time.
     */
    private CommonTrackHistoryModel trackHistory;
    /**
     * Deferred history row for currentTrack, or null when none is stored; the update_history_model
     * custom action creates, saves or deletes it.
     */
    private DeferredTrackHistoryModel deferredHistory;
    /**
     * Remembers the requested progress state so onViewCreated can apply it when the bar did not
     * exist yet.
     */
    private boolean progressVisible = true;
    /**
     * Decides whether resumePlayback starts the player after seeking; set from autoPlay in
     * playTrack and from isPlaying when pausing.
     */
    private boolean playWhenReady = true;
    /**
     * Gate for the continue-watching dialog: cleared when the dialog opens and when an ad starts
     * or completes, set again once a new track's history has loaded.
     */
    private boolean canContinue;
    private DeviceInfoProvider deviceInfo;

    /**
     * Main-thread handler on which the repeating heartbeat is posted.
     */
    private Handler handler = new Handler();
    /**
     * Next page to request; fetchTrack and onPlayFromMediaId reset it to 1, and each
     * loadTracksAndSkip call post-increments it, so successive calls ask for pages 1, 2, 3.
     */
    private int page;
    /**
     * Id of a track whose video URL was not valid, kept while AuthLauncher runs so
     * retryPendingTrack can fetch it again.
     */
    private long pendingTrackId;
    /**
     * Position in milliseconds that resumePlayback seeks to; zeroed only when playTrack starts a
     * changed track or when the continue dialog closes with resumeFromStart still true.
     */
    private int resumePosition;
    /**
     * Set when an error rebuilt the player without playback getting past resumePosition; a new
     * track clears it.
     */
    private boolean rebuiltWithoutProgress;
    /**
     * Current heartbeat Runnable; scheduleHeartbeat removes the old one from the handler before
     * replacing it.
     */
    private Runnable heartbeatTask;

    @Bind(R.id.player_surface_view) SurfaceView mVideoSurface;
    @Bind(R.id.surface_container) protected AspectRatioFrameLayout mSurfaceContainer;
    @Bind(R.id.pb) ProgressBar mProgressBar;

    /**
     * Told on the main thread whether saveHistoryAsync wrote the common history; onSaveFailed also
     * covers a null history and an SQLException.
     */
    public interface SaveCallback {
        void onSaved();
        void onSaveFailed();
    }

    /**
     * Empty constructor the framework uses to recreate the fragment; all input comes through the
     * arguments the factories set.
     */
    public VideoFragment() {
    }

    /**
     * onCreate sees track_id and fetches that track directly; channels must be an ArrayList, since
     * it is cast before being stored.
     */
    public static VideoFragment newInstanceForTrack(long trackId, List<ChannelModel> channels) {
        VideoFragment fragment = new VideoFragment();

        Bundle args = new Bundle();
        args.putLong("track_id", trackId);
        args.putParcelableArrayList("channels", (ArrayList) channels);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate sees project_id and plays the first track the API returns for that project.
     */
    public static VideoFragment newInstanceForProject(long projectId, List<ChannelModel> channels) {
        VideoFragment fragment = new VideoFragment();

        Bundle args = new Bundle();
        args.putLong("project_id", projectId);
        args.putParcelableArrayList("channels", (ArrayList) channels);

        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof HostCallbacks) {
            host = (HostCallbacks) activity;
        }
    }

    /**
     * Content loading starts here, before any view exists, which is why setProgressVisible checks
     * for a null bar.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            // Arguments are required; without them the fragment cannot tell which track to play.
            throw new IllegalArgumentException("You should  use newInstance() method ");
        }
        channels = args.getParcelableArrayList("channels");
        playbackControls = new PlaybackControls();
        adsManager = new AdsManager(getActivity());
        deviceInfo = new DeviceInfoImpl();
        setProgressVisible(true);
        // A track already held is replayed at once; otherwise the argument keys pick between a
        // track fetch and a project lookup, and neither key is an error.
        if (currentTrack == null) {
            if (args.containsKey("track_id")) {
                // false because there is no current position worth saving yet.
                playTrackById(args.getLong("track_id"), false);
            } else if (args.containsKey("project_id")) {
                loadTrackByProject(args.getLong("project_id"));
            } else {
                throw new IllegalArgumentException("You should send data to fragment");
            }
        } else {
            playTrack(currentTrack, quality, true, true);
        }
        // The Retrofit result is delivered later on the main thread, so tracks exists before
        // loadTracksAndSkip reads it.
        tracks = new ArrayList<>();
        canContinue = true;
        setHasOptionsMenu(true);

        setupMediaSession();
    }

    /**
     * Creates the session once, routes its transport callbacks to sessionCallback and sets a
     * MediaController on the activity so media keys reach it; onStart and onStop toggle it
     * afterwards.
     */
    private void setupMediaSession() {
        if (mediaSession == null) {
            mediaSession = new MediaSession(getActivity(), getString(R.string.app_name));
            mediaSession.setCallback(sessionCallback);
            mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
            if (!mediaSession.isActive()) {
                mediaSession.setActive(true);
            }
            getActivity().setMediaController(new MediaController(getActivity(), mediaSession.getSessionToken()));
        }
    }

    /**
     * When saving is asked for, the fetch waits for saveHistoryAsync and runs on success or
     * failure alike, so the old track's position is written before startPlayback swaps
     * currentTrack and its history.
     */
    public void playTrackById(final long trackId, boolean shouldSaveCurrenPosition) {
        if (shouldSaveCurrenPosition) {
            saveHistoryAsync(new SaveCallback() {
                @Override public void onSaved() {
                    fetchTrack(trackId);
                }
                @Override public void onSaveFailed() {
                    fetchTrack(trackId);
                }
            });
        } else {
            fetchTrack(trackId);
        }
    }

    /**
     * Fetches one track: an invalid result shows a toast, a track without a valid video URL goes
     * through AuthLauncher, and a playable one starts playing and reloads the sibling list.
     */
    private void fetchTrack(final long trackId) {
        ContentApi.getTrack(false, trackId, null, 1, true, new Callback<TrackModel>() {
            @Override public void success(TrackModel track, Response response) {
                if (track == null || !track.isValid()) {
                    ToastUtils.show(getActivity(), R.string.invalid_data);
                    return;
                }

                if (!track.isValidVideoUrl()) {
                    pendingTrackId = track.getId();
                    // request code is checked in onActivityResult
                    AuthLauncher.launch(getActivity(), track, 465482);
                } else {
                    startPlayback(track);

                    // The list reload starts again at page 1 of the new currentTrack's project and
                    // season, with a null skip so it only merges and does not jump.
                    page = 1;
                    loadTracksAndSkip(null);
                }
            }

            @Override public void failure(RetrofitError retrofitError) {
                // Network failures and other failures get separate toasts; nothing is retried.
                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                    ToastUtils.show(getActivity(), R.string.no_internet_connection);
                } else {
                    ToastUtils.show(getActivity(), R.string.common_server_error);
                }
            }
        });
    }

    /**
     * Updates the host title at once, for example project Show and title Ep 1 give Show : Ep 1,
     * while an empty title gives just Show. Deferred history is loaded before track history on a
     * background thread, because loadTrackHistory copies from the deferred record. Playback starts
     * only in onPostExecute, once canContinueWatching has the history it needs. The return value
     * is true on every path.
     */
    private boolean startPlayback(final TrackModel track) {
        watchedIds.add(track.getId());
        currentTrack = track;
        if (host != null) {
            StringBuilder title = new StringBuilder();
            title.append(currentTrack.getProjectTitle());
            if (!TextUtils.isEmpty(currentTrack.getTitle())) {
                title.append(" : ").append(currentTrack.getTitle());
            }

            host.setTitle(title.toString());
        }

        updateChannelIcon();


        new AsyncTask<TrackModel, Void, Void>() {
            @Override protected Void doInBackground(TrackModel... params) {
                TrackModel track = params[0];
                loadDeferredHistory(track);
                loadTrackHistory(track);

                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                refreshOptionsMenu();
                canContinue = true;
                playTrack(track, quality, true, true);
            }
        }.execute(currentTrack);

        return true;
    }

    /**
     * Media session callbacks; the skip handlers and the navigation listener also call them
     * directly.
     */
    private MediaSession.Callback sessionCallback = new MediaSession.Callback() {
        @Override public void onPlay() {
            if (player != null) {
                player.start();
            }
        }

        @Override public void onPause() {
            if (player != null) {
                player.pause();
            }
        }

        // mediaId is ignored; the track comes from the bundle's parcel, which needs the class
        // loader set first to unmarshal. The current position is saved before the fetch, the old
        // player is paused while the fetch runs, and the page count restarts at 1.
        @Override public void onPlayFromMediaId(String mediaId, Bundle bundle) {
            bundle.setClassLoader(TrackModel.class.getClassLoader());
            TrackModel trackToPlay = bundle.getParcelable("key_play_track_id");
            playTrackById(trackToPlay.getId(), true);
            if (player != null) {
                player.pause();
            }

            page = 1;
            loadTracksAndSkip(null);
        }

        // Looks up currentTrack in tracks by id and plays the next one after saving the current
        // position. If currentTrack is last or absent, another page is loaded with skip=true and
        // its success calls back here: with 10 tracks and the current one at index 9, a page that
        // adds index 10 makes the retry play it, while an empty page finishes the activity.
        @Override public void onSkipToNext() {
            if (currentTrack != null) {
                setProgressVisible(true);
                boolean shouldLoadMore = true;
                for (TrackModel track : tracks) {
                    if (track.getId() == currentTrack.getId()) {
                        // A match with no player returns without loading more.
                        if (player == null) return;
                        int pos = tracks.indexOf(track);
                        if (pos < tracks.size() - 1) {
                            pos++;
                            shouldLoadMore = false;
                            playTrackById(tracks.get(pos).getId(), true);
                            if (player != null) {
                                player.pause();
                            }
                        }
                        break;
                    }
                }
                if (shouldLoadMore) {
                    loadTracksAndSkip(true);
                }
            }
        }

        // The first track in the list closes the activity instead of stepping back. A track not in
        // the list loads a page with skip=false; an empty page just returns, and a non-empty one
        // calls back here.
        @Override public void onSkipToPrevious() {
            if (currentTrack != null) {
                setProgressVisible(true);
                boolean shouldLoadMore = true;
                for (TrackModel track : tracks) {
                    if (track.getId() == currentTrack.getId()) {
                        if (player == null) return;
                        int pos = tracks.indexOf(track);
                        if (pos > 0) {
                            pos--;
                            shouldLoadMore = false;
                            playTrackById(tracks.get(pos).getId(), true);
                            if (player != null) {
                                player.pause();
                            }
                        } else {
                            shouldLoadMore = false;
                            getActivity().finish();
                        }
                        break;
                    }
                }
                if (shouldLoadMore) {
                    loadTracksAndSkip(false);
                }
            }
        }

        // The cast to int holds positions up to 2^31 - 1 ms, about 24.8 days.
        @Override public void onSeekTo(long pos) {
            if (player != null) {
                player.seekTo((int) pos);
            }
            updatePlaybackState();
        }

        // Jumps 10 seconds, for example 65000 to 75000 ms, then sends a heartbeat at once so the
        // reported position follows the jump.
        @Override public void onFastForward() {
            if (player != null) {
                onSeekTo(player.getCurrentPosition() + 10000);
                scheduleHeartbeat();
            }
        }

        @Override public void onRewind() {
            if (player != null) {
                // At 4000 ms the target is -6000, passed to the player unchanged.
                onSeekTo(player.getCurrentPosition() - 10000);
                scheduleHeartbeat();
            }
        }

        // The class loader must be set before any TrackModel list is read from extras. After any
        // action, a live player's state is republished.
        @Override public void onCustomAction(String action, Bundle extras) {
            extras.setClassLoader(TrackModel.class.getClassLoader());
            switch (action) {
                case "action_play_season_set":
                    tracks = new ArrayList<>();
                    tracks = extras.getParcelableArrayList("key_play_season");
                    break;
                case "action_play_season_add":
                    // Appends every track, duplicate ids included, unlike loadTracksAndSkip, which
                    // filters by id.
                    ArrayList<TrackModel> newTracks = extras.getParcelableArrayList("key_play_season");
                    if (newTracks != null) {
                        for (TrackModel track : extras.<TrackModel>getParcelableArrayList("key_play_season")) {
                            tracks.add(track);
                        }
                    }
                    break;
                case "action_show_toolbar":
                    if (extras.getBoolean("key_show_toolbar", false)) {
                        host.setToolbarVisible(true);
                    } else {
                        host.setToolbarVisible(false);
                    }
                    break;
                case "update_history_model":
                    // true creates a deferred record for currentTrack when none exists and writes
                    // it; false deletes the stored record, which also nulls the field and
                    // refreshes the menu.
                    boolean shouldChange = extras.getBoolean("change_deferred_history_model");
                    if (shouldChange) {
                        if (deferredHistory == null) {
                            deferredHistory = new DeferredTrackHistoryModel(deviceInfo.getUserAgent(getActivity()), currentTrack);
                        }
                        persistDeferredHistoryAsync();
                    } else {
                        deleteDeferredHistoryAsync();
                    }
                    break;
            }
            if (player != null) {
                updatePlaybackState();
            }
        }
    };

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        ButterKnife.bind(this, view);
        // The drawable is mutated before tinting so the color filter stays on this bar's copy and
        // leaves the shared drawable state untouched.
        Drawable dr = mProgressBar.getIndeterminateDrawable().getConstantState().newDrawable().mutate();
        dr.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.primary_color),
                PorterDuff.Mode.SRC_ATOP);
        mProgressBar.setIndeterminateDrawable(dr);
        ((TextView) view.findViewById(R.id.tv_info)).setTextColor(
                android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.primary_color));

        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the progress state requested while the view did not exist yet; the player gets
        // the surface through surfaceCreated once this callback is registered.
        setProgressVisible(progressVisible);
        mVideoSurface.getHolder().addCallback(this);
    }

    @Override public void onStop() {
        super.onStop();
        // The session stays inactive while the fragment is stopped and is activated again in
        // onStart.
        mediaSession.setActive(false);
    }

    @Override public void onStart() {
        super.onStart();
        mediaSession.setActive(true);
    }

    @Override public void onResume() {
        super.onResume();

        resumePlayback();
    }

    /**
     * Only a positive position overwrites resumePosition, so a player that reports 0 keeps the
     * earlier value.
     */
    @Override public void onPause() {
        super.onPause();

        if (player != null) {
            if (player.getCurrentPosition() > 0) {
                resumePosition = player.getCurrentPosition();
            }
            playWhenReady = player.isPlaying();

            // keep playing behind other activities if allowed, otherwise pause
            if (playWhenReady) {
                if (!getActivity().requestVisibleBehind(true)) {
                    player.pause();
                }
            }
        }

        // History is written on each pause, player or not; without a player, resumePosition is
        // what gets saved.
        saveHistoryAsync(null);
    }

    /**
     * Ads clear canContinue so the continue dialog does not appear over or after an ad.
     */
    @Override public void onAdCompleted() {
        canContinue = false;
    }

    @Override public void onAdStarted() {
        canContinue = false;

        if (player != null) {
            player.pause();
        }
    }

    /**
     * Same bookkeeping as onPause, but it always pauses and does not ask to stay visible behind
     * other activities.
     */
    public void pauseAndSave() {
        if (player != null) {
            if (player.getCurrentPosition() > 0) {
                resumePosition = player.getCurrentPosition();
            }
            playWhenReady = player.isPlaying();
            player.pause();
        }
        saveHistoryAsync(null);
    }

    @Override public void onDestroyView() {
        // The holder is read before super.onDestroyView, and this fragment's callback is removed
        // after it.
        SurfaceHolder holder = mVideoSurface.getHolder();
        super.onDestroyView();

        holder.removeCallback(this);
    }

    /**
     * releasePlayer copies the last positive position into resumePosition before the player goes;
     * the session and controls are released after it.
     */
    @Override public void onDestroy() {
        super.onDestroy();

        releasePlayer();

        mediaSession.release();

        playbackControls.release();
    }

    /**
     * Only a valid, enabled channel that matches currentTrack sets the host icon; the channel is
     * looked up a second time to get the icon.
     */
    private void updateChannelIcon() {
        Logger.debug(Logger.getTag(VideoFragment.class), "setChanelIcon");
        if (currentTrack != null) {
            ChannelModel channel = ChannelUtils.findChannel(channels, currentTrack);

            if (channel != null && channel.isValid() && channel.isEnabled() && host != null) {
                host.setChannelIcon(ChannelIcons.getIcon(ChannelUtils.findChannel(channels, currentTrack)));
            }
        }
    }

    /**
     * Stores the state even when the bar does not exist yet, and hides it as INVISIBLE so the
     * layout keeps its space.
     */
    private void setProgressVisible(boolean visible) {
        progressVisible = visible;

        if (mProgressBar != null) {
            mProgressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The position is read on the calling thread: the live player position when positive,
     * otherwise resumePosition. Watched time grows by the seconds since the stored position, so
     * stored 30000 and position 95000 give (95000 - 30000) / 1000 = 65, and a backward seek gives
     * a negative amount. Position 0 skips the update but still writes the records.
     */
    public void saveHistoryAsync(final SaveCallback callback) {
        Logger.debug(Logger.getTag(VideoFragment.class), "saveHistoryInBackground");
        final int position = player != null && player.getCurrentPosition() > 0 ? player.getCurrentPosition() : resumePosition;

        new AsyncTask<Void, Void, Boolean>() {
            @Override protected Boolean doInBackground(Void... params) {
                if (position > 0) {
                    trackHistory.addWatchingTime((position - trackHistory.getPosition()) / 1000);
                    trackHistory.setPosition(position);
                    if (deferredHistory != null) {
                        deferredHistory.addWatchingTime((position - deferredHistory.getPosition()) / 1000);
                        deferredHistory.setPosition(position);
                    }
                }
                // saved tracks only the common history; an SQLException from the deferred write
                // skips the common write too, so both count as a failure.
                boolean saved = false;
                try {
                    if (deferredHistory != null) {
                        persistDeferredHistory(deferredHistory);
                    }

                    if (trackHistory != null) {
                        saveTrackHistory(trackHistory);
                        saved = true;
                    }
                } catch (SQLException e) {
                    Logger.error(Logger.getTag(VideoFragment.class), e.getMessage());
                }

                return saved;
            }

            @Override protected void onPostExecute(Boolean saved) {
                Logger.debug(Logger.getTag(VideoFragment.class), "saveHistoryInBackground onPostExecute");
                super.onPostExecute(saved);

                if (callback != null) {
                    if (saved) {
                        Logger.debug(Logger.getTag(VideoFragment.class), "saveHistoryInBackground success");
                        callback.onSaved();
                    } else {
                        Logger.debug(Logger.getTag(VideoFragment.class), "saveHistoryInBackground failure");
                        callback.onSaveFailed();
                    }
                }
            }

        }.execute();
    }

    /**
     * Runs on the background thread. A missing row or a query error yields a new record seeded
     * from deferredHistory when one exists, so a track with only deferred history still keeps its
     * position; if the fragment is detached, trackHistory becomes null.
     */
    private void loadTrackHistory(TrackModel track) {
        CommonTrackHistoryModel result = null;
        try {
            result = App.getDatabaseHelper().getCommonTrackHistoryDao().getTrackHistoryByTrackId(track.getId());
        } catch (SQLException e) {
            Logger.error(Logger.getTag(VideoFragment.class), e.getMessage());
        } finally {
            if (result == null && getActivity() != null) {
                result = new CommonTrackHistoryModel(deviceInfo.getUserAgent(getActivity()), track);
                if (deferredHistory != null) {
                    result.setPosition(deferredHistory.getPosition());
                    result.setTimeWatching(deferredHistory.getTimeWatching());
                    result.setDateViewing(deferredHistory.getDateViewing());
                }
            }
            trackHistory = result;
        }
    }

    /**
     * Writes the record, inserting or updating it, and sets the disable-continue-viewing
     * preference to false.
     */
    private void saveTrackHistory(CommonTrackHistoryModel history) throws SQLException {
        Logger.debug(Logger.getTag(VideoFragment.class), "saveHistory");
        App.getDatabaseHelper().getCommonTrackHistoryDao().createOrUpdate(history);
        Preferences.put(R.string.pref_disable_continue_viewing, false);
    }

    /**
     * On an SQLException the field keeps its earlier value; otherwise it takes whatever the query
     * returns, null included.
     */
    private void loadDeferredHistory(TrackModel track) {
        try {
            deferredHistory = App.getDatabaseHelper().getDeferredTrackHistoryDao().getTrackHistoryByTrackId(track.getId());
        } catch (SQLException e) {
            Logger.error(Logger.getTag(VideoFragment.class), e.getMessage());
        }
    }

    /**
     * Writes the current deferred record on a background thread, if one exists, and only logs
     * errors.
     */
    private void persistDeferredHistoryAsync() {
        Logger.debug(Logger.getTag(VideoFragment.class), "saveDeferredHistoryInBackground");

        AsyncTask<Void, Void, Void> persistTask = new AsyncTask<Void, Void, Void>() {

            @Override protected Void doInBackground(Void... params) {
                try {
                    if (deferredHistory != null) {
                        persistDeferredHistory(deferredHistory);
                    }
                } catch (SQLException e) {
                    Logger.error(Logger.getTag(VideoFragment.class), e.getMessage());
                }

                return null;
            }
        };
        persistTask.execute();
    }

    /**
     * Deletes the current deferred record on a background thread, if one exists, and only logs
     * errors.
     */
    private void deleteDeferredHistoryAsync() {
        Logger.debug(Logger.getTag(VideoFragment.class), "saveDeferredHistoryInBackground");

        AsyncTask<Void, Void, Void> persistTask = new AsyncTask<Void, Void, Void>() {

            @Override protected Void doInBackground(Void... params) {
                try {
                    if (deferredHistory != null) {
                        deleteDeferredHistory(deferredHistory);
                    }
                } catch (SQLException e) {
                    Logger.error(Logger.getTag(VideoFragment.class), e.getMessage());
                }

                return null;
            }
        };
        persistTask.execute();
    }

    private void persistDeferredHistory(DeferredTrackHistoryModel deferredHistory) throws SQLException {
        Logger.debug(Logger.getTag(VideoFragment.class), "saveDeferredHistory");
        App.getDatabaseHelper().getDeferredTrackHistoryDao().createOrUpdate(deferredHistory);
    }

    /**
     * Clearing the field makes later history saves skip the deferred record; the menu is refreshed
     * to match.
     */
    private void deleteDeferredHistory(DeferredTrackHistoryModel deferredHistory) throws SQLException {
        Logger.debug(Logger.getTag(VideoFragment.class), "saveDeferredHistory");
        App.getDatabaseHelper().getDeferredTrackHistoryDao().delete(deferredHistory);
        this.deferredHistory = null;
        refreshOptionsMenu();
    }

    private void refreshOptionsMenu() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * A player that already exists gets the new surface right away; one built later gets it in
     * createPlayer.
     */
    @Override public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;

        if (player != null) {
            player.setSurfaceHolder(holder);
        }
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug(Logger.getTag(VideoFragment.class), "surfaceChanged");
    }

    /**
     * The player is detached from the surface so it no longer renders to a holder that is going
     * away.
     */
    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;

        if (player != null) {
            player.setSurfaceHolder(null);
        }
    }

    /**
     * Clears canContinue so resumePlayback does not open the dialog again for this track. However
     * the dialog closes, dismiss sets playWhenReady and resumes: resumePosition becomes 0 unless
     * callback b has already copied the saved history position and cleared resumeFromStart. The
     * negative action gets the initial focus.
     */
    private void showContinueDialog() {
        final AtomicBoolean resumeFromStart = new AtomicBoolean(true);
        if (getActivity() != null) {
            canContinue = false;
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .a(R.string.continue_watching_dialog_title)
                    .b(getString(R.string.continue_dialog_description))
                    .c(R.string.error_dialog_positive_text)
                    .d(getString(R.string.dialog_negative_text))
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override public void onDismiss(DialogInterface dialog) {
                            if (resumeFromStart.get()) {
                                resumePosition = 0;
                            }
                            playWhenReady = true;
                            resumePlayback();
                        }
                    })
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override public void b(MaterialDialog dialog) {
                            // Runs before the dismiss listener, so the saved position survives the
                            // reset there.
                            resumePosition = (int) trackHistory.getPosition();
                            resumeFromStart.set(false);
                        }
                    })
                    .e();

            dialog.getActionButton(DialogAction.NEGATIVE).requestFocus();
            dialog.show();
        }
    }

    /**
     * True only for a stored, not yet watched history record while the gate is open.
     */
    private boolean canContinueWatching() {
        return trackHistory != null && !trackHistory.isNew() && canContinue && !trackHistory.isWatched();
    }

    /**
     * Acts only on a paused player with a non-negative position while the fragment is resumed. It
     * either opens the continue dialog, which calls back here on dismiss with the gate closed, or
     * seeks to resumePosition and starts when playWhenReady is set.
     */
    private void resumePlayback() {
        if (player != null && isResumed() && player.getCurrentPosition() > -1 && !player.isPlaying()) {
            if (canContinueWatching()) {
                showContinueDialog();
            } else {
                player.seekTo(resumePosition);
                if (playWhenReady) {
                    player.start();
                }
            }
        }
    }
    /*
    * player init, state listeners
    * */

    private final PlaybackListener playbackListener = new PlaybackListener() {
        // Starting and ending both update the session state and send a heartbeat at once.
        @Override public void onPlaybackStarted() {
            playbackControls.start(false);
            adsManager.onPlaybackStarted();
            /** analytics */
            Analytics.trackEvent(Analytics.AnalyticsEvent.START);
            updatePlaybackState();
            scheduleHeartbeat();
        }

        @Override public void onPlaybackEnded() {
            playbackControls.stop();
            adsManager.onPlaybackStopped();
            /** analytics */
            Analytics.trackEvent(Analytics.AnalyticsEvent.END);
            updatePlaybackState();
            scheduleHeartbeat();
        }
    };

    /**
     * Steps back to the previous track unless currentTrack sits at index 0, where the activity
     * finishes; an empty list only stops. indexOf compares with equals, so a currentTrack not
     * found gives -1 and also steps back, which then loads a page.
     */
    private final NavigationListener navigationListener = new NavigationListener() {
        @Override public void onNavigate() {
            updatePlaybackState();
            adsManager.onPlaybackStopped();
            playbackControls.stop();
            if (!tracks.isEmpty()) {
                if (tracks.indexOf(currentTrack) != 0) {
                    sessionCallback.onSkipToPrevious();
                } else {
                    getActivity().finish();
                }
            }
        }
    };

    private final CompletionListener completionListener = new CompletionListener() {
        // Publishes metadata with the player's duration, then applies resumePosition or the
        // continue dialog through resumePlayback.
        @Override public void onCompleted() {
            updateMediaMetadata(currentTrack);
            resumePlayback();
            setProgressVisible(false);
        }
    };

    private final LoadingListener loadingListener = new LoadingListener() {
        @Override public void onLoadingStarted() {
            // Controls are stopped while loading and restarted with the same argument once loading
            // ends.
            playbackControls.stop();
            setProgressVisible(true);
        }

        @Override public void onLoadingFinished() {
            playbackControls.start(false);
            setProgressVisible(false);
        }
    };

    private final ErrorListener errorListener = new ErrorListener() {
        // Records the position first. For errors other than unsupported content or DRM, the same
        // track is rebuilt with trackChanged=false, so playback resumes at that position. Without
        // progress past the position it last resumed from, it is rebuilt once; an error that comes
        // back again before any progress shows a server error instead.
        @Override public void onError(Throwable e) {
            setProgressVisible(false);
            adsManager.onPlaybackStopped();
            playbackControls.stop();
            updatePlaybackState();
            // madeProgress is taken before resumePosition is overwritten below. Example: resumed
            // at 60000 and failing at 60000 is no progress, so the first failure rebuilds and sets
            // the flag, and a second failure at 60000 shows the server error; failing at 90000
            // counts as progress, clears the flag and rebuilds.
            boolean madeProgress = player.getCurrentPosition() > resumePosition;
            if (player.getCurrentPosition() > 0) {
                resumePosition = player.getCurrentPosition();
            }

            boolean offerFallback = !(e instanceof UnsupportedContentException) && !(e instanceof UnsupportedDrmException);
            if (offerFallback && (madeProgress || !rebuiltWithoutProgress)) {
                rebuiltWithoutProgress = !madeProgress;
                playTrack(currentTrack, quality, false, true);
            } else if (offerFallback) {
                ToastUtils.show(getActivity(), R.string.common_server_error);
            } else {
                ToastUtils.show(getActivity(), R.string.widevine_not_supported);
            }
        }
    };

    private final VideoSizeListener videoSizeListener = new VideoSizeListener() {
        @Override public void onVideoSizeChanged(int width, int height) {
            // 1280 x 720 gives 1.78; float division by a height of 0 yields Infinity, or NaN when
            // the width is 0 too.
            aspectRatio = (float) width / height;
            if (mSurfaceContainer != null) {
                mSurfaceContainer.setAspectRatio(aspectRatio);
            }
        }

        @Override public void onVideoLoading() {
            /** analytics */
            Analytics.trackEvent(Analytics.AnalyticsEvent.LOADING);
            playbackControls.setLoading(true);
        }
    };

    /**
     * Releasing the old player copies its positive position into resumePosition; trackChanged then
     * zeroes it, while error rebuilds keep it so playback resumes in place. When buildPlayer
     * returns null, player stays null and only a toast is shown. When the advertisement has any
     * roll URL, one tracking request built from that URL's query parameters is sent in the
     * background.
     */
    private void playTrack(TrackModel track, VideoFactory.VideoQuality newQuality, boolean trackChanged, boolean autoPlay) {
        Video video = VideoFactory.createVideo(track, newQuality);
        releasePlayer();
        if (createPlayer(video.getType())) {
            if (trackChanged) {
                resumePosition = 0;
                rebuiltWithoutProgress = false;
            }
            adsManager.setAdvertisement(track.getAdvertisement());
            adsManager.setMidrolls(track.getMidrolls());
            adsManager.setAdvPoints(track.getAdvPointModels());
            playbackControls.setTrack(track);
            playbackControls.setQuality(newQuality);
            // playWhenReady is what resumePlayback checks later, from onResume or completion.
            playWhenReady = autoPlay;
            player.setVideo(video);
            setProgressVisible(true);
            final String adUrl = pickAdUrl(track.getAdvertisement());
            if (adUrl != null) {
                AsyncTask<Void, Void, Void> adTrackingTask = new AsyncTask<Void, Void, Void>() {
                    @Override protected Void doInBackground(Void... params) {
                        Uri uri = Uri.parse(adUrl);

                        String data = Analytics.buildAdTrackingUrl(uri.getQueryParameter("puid12"), uri.getQueryParameter("puid5"), uri.getQueryParameter("puid6"), uri.getQueryParameter("puid16"), "com.elbenia.videomore");
                        TrackingSender.send(
                                data, App2.getInstance().getHttpClient()
                        );
                        return null;
                    }
                };
                adTrackingTask.execute();
            }
        } else {
            ToastUtils.show(getActivity(), R.string.player_err_content_not_supported);
        }
    }

    /**
     * Needs a TNS model with a non-empty link and the catid:, vcid: and vcver: params. Each run
     * reports the position in seconds with the current Unix time, replacing $$$params$$$ in the
     * link, and posts itself again 30 seconds later while the player is playing; for example
     * 125400 ms is reported as 125. The first run happens immediately.
     */
    private void scheduleHeartbeat() {
        if (currentTrack!=null) {
            if (currentTrack.getTnsHeartbeatModel() != null) {
                final TnsHeartbeatModel tnsModel = currentTrack.getTnsHeartbeatModel();
                if (tnsModel.getLink() != null && !tnsModel.getLink().isEmpty()
                        && tnsModel.hasParam("catid:") && tnsModel.hasParam("vcid:") && tnsModel.hasParam("vcver:")) {
                    final String link = tnsModel.getLink();
                    if (heartbeatTask != null) {
                        handler.removeCallbacks(heartbeatTask);
                    }
                    {
                        heartbeatTask = new Runnable() {
                            @Override public void run() {
                                if (player != null) {
                                    final int positionSeconds = player.getCurrentPosition() / 1000;
                                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                                        @Override protected Void doInBackground(Void... params) {
                                            String queryParams = Analytics.buildHeartbeatParams(tnsModel,
                                                    positionSeconds,
                                                    System.currentTimeMillis() / 1000);
                                            // The link is used as a template; only the
                                            // $$$params$$$ token is replaced.
                                            String fullUrlWithParams = link.replace("$$$params$$$", queryParams);
                                            TrackingSender.send(fullUrlWithParams, App2.getInstance().getHttpClient());
                                            VideoPlayer activePlayer = player;
                                            // Checked after the send on the background thread; a
                                            // stopped or released player cancels the pending
                                            // repeat.
                                            if (activePlayer == null || !activePlayer.isPlaying()) {
                                                handler.removeCallbacks(heartbeatTask);
                                            }
                                            return null;
                                        }
                                    };
                                    task.execute();
                                    // Removing before posting keeps at most one pending copy on
                                    // the handler.
                                    if (player.isPlaying()) {
                                        handler.removeCallbacks(heartbeatTask);
                                        handler.postDelayed(this, 30000);
                                    }
                                }
                            }
                        };
                    }
                    // Clears any pending copy before the immediate run, which posts itself again
                    // if the player is playing.
                    if (player.isPlaying()) {
                        handler.removeCallbacks(heartbeatTask);
                    }
                    heartbeatTask.run();
                }
            }
        }
    }

    /**
     * Returns the first URL of the first non-empty list in this order: pre, post, mid, content,
     * pre-pause, pause; for example empty pre and post lists with mid-roll [m1, m2] give m1. No
     * URLs gives null, and playTrack then skips ad tracking.
     */
    private String pickAdUrl(AdvertisementModel track) {
        String result = null;
        if (track.getPreRoll() != null && !track.getPreRoll().isEmpty()) {
            result = track.getPreRoll().get(0);
        } else if (track.getPostRoll() != null && !track.getPostRoll().isEmpty()) {
            result = track.getPostRoll().get(0);
        } else if (track.getMidRoll() != null && !track.getMidRoll().isEmpty()) {
            result = track.getMidRoll().get(0);
        } else if (track.getContentRoll() != null && !track.getContentRoll().isEmpty()) {
            result = track.getContentRoll().get(0);
        } else if (track.getPrePauseRoll() != null && !track.getPrePauseRoll().isEmpty()) {
            result = track.getPrePauseRoll().get(0);
        } else if (track.getPauseRoll() != null && !track.getPauseRoll().isEmpty()) {
            result = track.getPauseRoll().get(0);
        }

        return result;
    }

    /**
     * Wires every listener to the new player and hands it to the controls and ads manager; false
     * leaves player null for playTrack to report.
     */
    private boolean createPlayer(VideoType videoType) {
        player = buildPlayer(videoType, getActivity(), deviceInfo.getUserAgent(getActivity()));
        if (player != null) {
            player.setSurfaceHolder(surfaceHolder);
            player.setNavigationListener(navigationListener);
            player.setCompletionListener(completionListener);
            player.setErrorListener(errorListener);
            player.setLoadingListener(loadingListener);
            player.setVideoSizeListener(videoSizeListener);
            player.setPlaybackListener(playbackListener);

            playbackControls.setPlayer(player);

            adsManager.setPlayer(player);

            return true;
        }
        return false;
    }

    /**
     * Modular video below KitKat (API 19) gets no player; classic video, or any video on API 15 or
     * lower, gets ClassicPlayer; everything else gets ModularPlayer. For example WV_MODULAR on API
     * 21 gives ModularPlayer, and WV_CLASSIC on API 21 gives ClassicPlayer.
     */
    private static VideoPlayer buildPlayer(VideoType videoType, Context context, String userAgent) {
        if (videoType == VideoType.WV_MODULAR && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return null;
        }
        if (videoType == VideoType.WV_CLASSIC || Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return new ClassicPlayer(context, userAgent);
        } else {
            return new ModularPlayer(context);
        }
    }

    /**
     * Detaches the ads manager and controls, then releases the player and clears the surface and
     * every listener, so this fragment receives nothing further from it.
     */
    private void releasePlayer() {
        if (player != null) {

            if (player.getCurrentPosition() > 0) {
                resumePosition = player.getCurrentPosition();
            }

            adsManager.setPlayer(null);
            playbackControls.setPlayer(null);
            player.release();
            player.setSurfaceHolder(null);
            player.setNavigationListener(null);
            player.setCompletionListener(null);
            player.setLoadingListener(null);
            player.setErrorListener(null);
            player.setVideoSizeListener(null);
            player.setPlaybackListener(null);

            player = null;
        }
    }

    /**
     * A null skip only merges the page; true or false merges and then retries skip next or
     * previous. currentTrack must be set. The page number advances when the query is built, so a
     * failed request still moves on to the next page.
     */
    private void loadTracksAndSkip(final Boolean skip) {
        TracksQuery.builder()
                .projectId(currentTrack.getProjectId())
                .filtered(false)
                .seasonId(currentTrack.getSeasonId())
                .page(page++)
                .limit(DEFAULT_PAGE_SIZE)
                .callback(new ApiCallback<TracksResponse>() {
                    @Override public void success(TracksResponse responce) {
                        if (responce.isValid()) {
                            if (responce.isEmpty() && skip != null) {
                                if (skip && getActivity() != null) {
                                    getActivity().finish();
                                }
                                return;
                            }
                            for (TrackModel track : responce) {
                                boolean shouldAdd = true;
                                // Merges by id, so a track already in the list keeps its place and
                                // order.
                                for (TrackModel contructionLiftInnerTrack : tracks) {
                                    if (track.getId() == contructionLiftInnerTrack.getId()) {
                                        shouldAdd = false;
                                        break;
                                    }
                                }
                                if (shouldAdd) {
                                    tracks.add(track);
                                }
                            }

                            if (skip != null) {
                                if (skip) {
                                    sessionCallback.onSkipToNext();
                                } else {
                                    sessionCallback.onSkipToPrevious();
                                }
                            }
                        }
                    }

                    // Only NetworkError is handled, and only while attached: a connection failure
                    // shows a toast, another failure during a forward skip finishes the activity,
                    // and anything else shows a server error.
                    @Override public void failure(ApiError error) {
                        if (error instanceof NetworkError) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                if (((NetworkError) error).getRetrofitError().getKind() == RetrofitError.Kind.NETWORK) {
                                    ToastUtils.show(getActivity(), R.string.no_internet_connection);
                                } else if (Boolean.TRUE.equals(skip)) {
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                } else {
                                    ToastUtils.show(getActivity(), R.string.common_server_error);
                                }
                            }
                        }
                    }
                })
                .build()
                .execute();
    }

    /**
     * The advertised actions are play, play-from-media-id and play-from-search; without a player
     * no state or position is set on the builder.
     */
    private void updatePlaybackState() {
        PlaybackState.Builder playbackState = new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackState.ACTION_PLAY_FROM_SEARCH);
        if (player != null) {
            playbackState.setState(player.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, player.getCurrentPosition(), 1.f);
        }

        if (mediaSession != null) {
            mediaSession.setPlaybackState(playbackState.build());
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the same request code that fetchTrack passed to
        // AuthLauncher retries the pending track.
        if (requestCode == 465482 && resultCode == Activity.RESULT_OK) {
            retryPendingTrack();
        }
    }

    /**
     * Saves the current position before fetching the track again.
     */
    private void retryPendingTrack() {
        playTrackById(pendingTrackId, true);
    }

    /**
     * Underscores become " -", so Part_2 shows as Part -2, and an empty title falls back to the
     * project title. Metadata is published once without art and again when Picasso loads the
     * bitmap; the builder is shared, so the second build keeps every text field. Duration is 0
     * without a player.
     */
    private void updateMediaMetadata(final TrackModel model) {
        final MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        String title = model.getTitle().replace("_", " -");
        if (TextUtils.isEmpty(title)) {
            title = model.getProjectTitle();
        }
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_MEDIA_ID, String.valueOf(model.getId()));
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, title);
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, model.getProjectTitle());
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, model.getDescription());
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, model.getBigThumbnailUrls().toString());
        metadataBuilder.putLong(MediaMetadata.METADATA_KEY_DURATION, player !=null ? player.getDuration() : 0);
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, title);
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_ARTIST, model.getProjectTitle());
        mediaSession.setMetadata(metadataBuilder.build());
        if (!TextUtils.isEmpty(model.getBigThumbnailUrl())) {
            Picasso.with(getActivity()).load(model.getBigThumbnailUrl()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    metadataBuilder.putBitmap(MediaMetadata.METADATA_KEY_ART, bitmap);
                    mediaSession.setMetadata(metadataBuilder.build());
                }

                @Override
                public void a(Drawable errorDrawable) {

                }

                @Override public void b(Drawable placeHolderDrawable) {

                }
            });
        }

    }

    /**
     * Uses only the first returned track, fetched again by id so it goes through fetchTrack's
     * checks; an empty list or an invalid first track shows a server error.
     */
    private void loadTrackByProject(long id) {
        ContentApi.getTracks(false, id, null, null, null, null, null, null,
                null, null, new Callback<TracksResponse>() {
                    @Override public void success(TracksResponse tracks, Response response) {
                        if (tracks.isEmpty() || !tracks.get(0).isValid()) {
                            ToastUtils.show(getActivity(), R.string.common_server_error);
                        } else {
                            long id = tracks.get(0).getId();
                            fetchTrack(id);
                        }
                    }

                    @Override public void failure(RetrofitError retrofitError) {
                        if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                            ToastUtils.show(getActivity(), R.string.no_internet_connection);
                        } else {
                            ToastUtils.show(getActivity(), R.string.common_server_error);
                        }
                    }
                });
    }

    /**
     * Implemented by the host activity to receive toolbar visibility, the channel icon resource
     * and the title.
     */
    public interface HostCallbacks {

        void setToolbarVisible(boolean isVisible);
        void setChannelIcon(int icon);

        void setTitle(String title);
    }
}
