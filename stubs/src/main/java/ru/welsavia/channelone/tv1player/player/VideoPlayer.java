// Stand-in for the partner live-TV player SDK, written from this project's callers: plays one stream
// URL with ExoPlayer 2 and reports its state. No ad is ever played, so every state is of content.
package ru.welsavia.channelone.tv1player.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import ru.welsavia.channelone.tv1player.entities.Quality;

public class VideoPlayer implements ValvoroTvPlayerApi, Player.Listener {

    public enum State {
        IDLE, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, ERROR
    }

    public enum ContentType {
        CONTENT
    }

    public enum ErrorCode {
        PLAYBACK
    }

    public interface OnStateChangedListener {
        void onStateChanged(State state, ContentType contentType);
    }

    interface Events {
        void onError(PlaybackException error);

        void onVideoSizeChanged(int width, int height);
    }

    private final ExoPlayer exoPlayer;
    private final Events events;
    private State state = State.IDLE;
    private OnStateChangedListener stateListener;

    VideoPlayer(Context context, Events events) {
        this.events = events;
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(this);
    }

    ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    void open(String url) {
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
        setState(State.PREPARING);
    }

    void release() {
        exoPlayer.removeListener(this);
        exoPlayer.release();
        setState(State.STOPPED);
    }

    @Override
    public void resume() {
        // A stopped player has dropped its media and must prepare it again.
        if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            exoPlayer.prepare();
        }
        exoPlayer.play();
    }

    @Override
    public void pause() {
        exoPlayer.pause();
    }

    @Override
    public void stop() {
        exoPlayer.stop();
        setState(State.STOPPED);
    }

    @Override
    public void setQuality(Quality quality) {
        TrackSelectionParameters.Builder parameters = exoPlayer.getTrackSelectionParameters().buildUpon();
        if (quality == null) {
            parameters.clearVideoSizeConstraints();
        } else {
            parameters.setMaxVideoSize(Integer.MAX_VALUE, quality.getMaxHeight());
        }
        exoPlayer.setTrackSelectionParameters(parameters.build());
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (state == State.IDLE || state == State.STOPPED) setState(State.PREPARING);
                break;
            case Player.STATE_READY:
                setState(exoPlayer.isPlaying() ? State.STARTED : State.PREPARED);
                break;
            case Player.STATE_ENDED:
                setState(State.STOPPED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            setState(State.STARTED);
        } else if (exoPlayer.getPlaybackState() == Player.STATE_READY) {
            setState(State.PAUSED);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        setState(State.ERROR);
        events.onError(error);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        events.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    private void setState(State newState) {
        if (state == newState) return;
        state = newState;
        if (stateListener != null) stateListener.onStateChanged(newState, ContentType.CONTENT);
    }
}
