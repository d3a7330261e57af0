/*
 * Plays the first media file of an ad passed in the intent and reports playback progress to the
 * ad's tracking URLs. onCreate checks the ad and starts the video. onPrepared hides the loading
 * overlay, records the duration and starts a PositionHandler, which calls handlePosition once a
 * second while the video plays. handlePosition shows the remaining seconds and feeds every elapsed
 * whole second, none skipped, to sendStatistics, which fires requests at fixed seconds. Completion
 * or an error cancels the pending tick and closes the activity.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.App;
import com.elbenia.videomore.tv.helpers.AuthLauncher;
import com.elbenia.videomore.tv.api.AdFoxModel.Ad;
import com.elbenia.videomore.tv.api.AdFoxModel.Impression;
import com.elbenia.videomore.tv.api.AdFoxModel.MediaFile;
import com.elbenia.videomore.tv.api.AdFoxModel.Tracking;
import com.elbenia.videomorebase.utils.Logger;

import java.lang.ref.WeakReference;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdFoxPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    /**
     * Length in milliseconds. It stays -1 until known, and while it is -1 seekClamped applies no
     * upper clamp.
     */
    private int duration;
    private int seekPosition;
    /**
     * Next whole second still to be reported to sendStatistics; it only grows.
     */
    private long lastPosition;
    @Bind(R.id.layout_loading_overlay)
    View progressBar;
    @Bind(R.id.current_time_position)
    TextView timePosition;
    @Bind(R.id.videoView)
    VideoView videoView;
    private MediaFile mediaFile;
    private PositionHandler handler;
    private Ad ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(Logger.tag(getClass()), "onCreate");
        setContentView(R.layout.activity_adfox_player);
        ButterKnife.bind(this);
        // The ad arrives as a Parcelable under the key "ad_video_url", the same key that start
        // writes.
        ad = getIntent().getParcelableExtra("ad_video_url");
        if (ad == null) {
            throw new IllegalArgumentException("video url should not be null");
        }

        mediaFile = getMediaFile();

        // An ad with no playable media file closes the screen at once instead of failing.
        if (mediaFile == null) {
            finish();
            return;
        }

        seekPosition = 0;
        duration = -1;
        initView();
    }

    private MediaFile getMediaFile() {
        Logger.debug(Logger.tag(getClass()), "getMediaFile");
        // Each level of the nested chain is checked for null, and the media file list for
        // emptiness, so any missing level yields null rather than a NullPointerException.
        if (ad.getInLine() != null && ad.getInLine().getCreatives() != null &&
                ad.getInLine().getCreatives().getCreative() != null && ad.getInLine()
                .getCreatives().getCreative().getLinear() != null
                && ad.getInLine().getCreatives().getCreative().getLinear().getMediaFiles() != null
                && !ad.getInLine().getCreatives().getCreative().getLinear().getMediaFiles()
                .isEmpty()) {
            return ad.getInLine().getCreatives().getCreative().getLinear().getMediaFiles().get(0);
        }
        return null;
    }

    private void initView() {
        Logger.debug(Logger.tag(getClass()), "initView");
        Logger.debug(Logger.tag(getClass()), "mediaFile.getContent() " + mediaFile.getContent());
        playUrl(getMediaContent());
        videoView.requestFocus(0);
        // onPrepared overwrites this with the player's duration, which the countdown and the
        // statistics then use.
        duration = videoView.getDuration();
        videoView.start();
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
    }

    private String getMediaContent() {
        // Newlines and tabs inside the media file content are removed before it is used as the
        // video URI.
        return mediaFile.getContent().replace("\n", "").replace("\t", "");
    }

    private void playUrl(String url) {
        progressBar.setVisibility(View.VISIBLE);
        String trimUrl = url.replace("\n", "");
        videoView.setVideoURI(Uri.parse(trimUrl));
        seekClamped(0);
        lastPosition = 0;
    }

    private void seekClamped(int msec) {
        // Clamps the request into 0..duration. For a 30000 ms ad, 90000 seeks to 30000 and -500
        // seeks to 0. While duration is still -1, only negative values are corrected.
        if (duration >= 0 && msec > duration) {
            seekPosition = duration;
        } else if (msec < 0) {
            seekPosition = 0;
        } else {
            seekPosition = msec;
        }
        videoView.seekTo(seekPosition);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false leaves info events to the player's default handling.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Removing the queued tick stops the handler from calling back into a finishing activity.
        if(handler != null){
            handler.removeMessages(MSG_UPDATE_POSITION);
        }
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if(handler != null){
            handler.removeMessages(MSG_UPDATE_POSITION);
        }
        finish();
        // Returning true marks the error as handled, so the completion listener is not called as
        // well.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        progressBar.setVisibility(View.GONE);
        timePosition.setVisibility(View.VISIBLE);
        duration = mediaPlayer.getDuration();
        // The ticker starts only once the player is prepared and the real duration is known.
        handler = new PositionHandler(videoView);
        handler.sendEmptyMessage(MSG_UPDATE_POSITION);
    }

    private void handlePosition(int currentPosition) {
        if (currentPosition != -1) {
            // Shows the remaining whole seconds: duration 30000 and position 12500 give 17.
            timePosition.setText(String.valueOf((duration - currentPosition) / 1000));
            Logger.debug(Logger.tag(AdFoxPlayerActivity.class), "handelPosition currentPosition " + currentPosition);
            int second = currentPosition / 1000;
            // Reports every second from lastPosition up to the current one, so a late tick cannot
            // skip a milestone. With lastPosition 3 and position 5400 it sends 3, 4 and 5 and
            // leaves lastPosition at 6.
            while (lastPosition <= second) {
                sendStatistics((int) lastPosition);
                lastPosition++;
            }
        }
    }

    private void sendStatistics(int currentPosition) {
        Logger.debug(Logger.tag(AdFoxPlayerActivity.class), "sendStatistic currentPosition " + currentPosition + "  " + duration/1000);
        // Second 1 fires all impressions plus the creativeView and start events.
        if (currentPosition == 1) {
            sendImpressions();
            sendTrackingRequest(findTrackingUrl("creativeView"));
            sendTrackingRequest(findTrackingUrl("start"));
        }

        // Milestones are whole seconds from integer division. For a 30000 ms ad, firstQuartile
        // fires at 7, midpoint at 15, thirdQuartile at 22 and complete at 29.
        if (currentPosition == Math.floor(duration / 1000 / 4)) {
            sendTrackingRequest(findTrackingUrl("firstQuartile"));
        }

        if (currentPosition == Math.floor(duration / 1000 / 2)) {
            sendTrackingRequest(findTrackingUrl("midpoint"));
        }

        if (currentPosition == Math.floor((duration / 1000 * 3) / 4)) {
            sendTrackingRequest(findTrackingUrl("thirdQuartile"));
        }

        if (currentPosition == duration / 1000 - 1) {
            sendTrackingRequest(findTrackingUrl("complete"));
        }
    }

    /**
     * Splits the URL into a scheme-and-host base, a path without its leading slash and a query map
     * from AuthLauncher.getQueryMap. It then sends the request through the rest client for that
     * base and only logs the outcome. A null URL, such as findTrackingUrl returns for an absent
     * event, sends nothing.
     */
    private void sendTrackingRequest(String url) {
        if (url != null) {
            Logger.debug(Logger.tag(AdFoxPlayerActivity.class), "handelPosition currentPosition " + url);
            Uri eventUri = Uri.parse(url.replace("\n", ""));
            final String apiBase = eventUri.getScheme() + "://" + eventUri.getHost();
            String path = eventUri.getEncodedPath();
            String realPath;
            if (path != null) {
                if (path.startsWith("/")) {
                    realPath = path.substring(1);
                } else {
                    realPath = path;
                }
            } else {
                realPath = "";
            }
            App.getInstance().getRestClient(apiBase).getApiService().getEvent(
                    realPath,
                    AuthLauncher.getQueryMap(eventUri),
                    new retrofit.Callback() {

                        @Override
                        public void success(Object o, Response response) {
                            handleSuccess((Response)o, response);
                        }

                        public void handleSuccess(Response o, Response response) {
                            Logger.debug(Logger.tag(AdFoxPlayerActivity.class), "event success");
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            Logger.debug(Logger.tag(AdFoxPlayerActivity.class), "event failure");
                        }
                    });
        }
    }

    /**
     * Returns the content of the first tracking entry whose event name matches. It returns null
     * when the chain is incomplete or no entry matches. TextUtils.equals accepts null names.
     */
    private String findTrackingUrl(String event) {
        if (ad.getInLine() != null && ad.getInLine().getCreatives() != null &&
                ad.getInLine().getCreatives().getCreative() != null && ad.getInLine()
                .getCreatives().getCreative().getLinear() != null
                && ad.getInLine().getCreatives().getCreative().getLinear().getTrackingEvents() != null) {
            for (Tracking tracking : ad.getInLine().getCreatives().getCreative().getLinear().getTrackingEvents()) {
                if(TextUtils.equals(tracking.getEvent(), event)) {
                    return tracking.getContent();
                }
            }
        }
        return null;
    }

    /**
     * Sends one request per impression entry; a null impression list sends none.
     */
    private void sendImpressions() {
        if (ad.getInLine() != null && ad.getInLine().getImpression() != null) {
            for (Impression impression : ad.getInLine().getImpression()) {
                sendTrackingRequest(impression.getContent());
            }
        }
    }

    private static final int MSG_UPDATE_POSITION = 10001;

    /**
     * Holds the VideoView weakly so a queued message does not keep it alive. Once the view is gone
     * or playback stops, no next tick is queued and the chain ends; nothing here restarts it.
     */
    private class PositionHandler extends Handler {

        private final WeakReference<VideoView> viewRef;

        PositionHandler(VideoView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case MSG_UPDATE_POSITION:
                        if (view.isPlaying()) {
                            Message nextMessage = obtainMessage(MSG_UPDATE_POSITION);
                            sendMessageDelayed(nextMessage, 1000L);
                            handlePosition(view.getCurrentPosition());
                        }
                        break;
                }
            }
        }
    }

    public static void start(Context context, Ad ad) {
        Intent intent = new Intent(context, AdFoxPlayerActivity.class);
        intent.putExtra("ad_video_url", ad);
        context.startActivity(intent);
    }
}
