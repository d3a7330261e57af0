// Stand-in for the partner live-TV player SDK, written from this project's callers: the player's
// callbacks. Each has an empty default, as the callers override different subsets of them.
package ru.welsavia.channelone.tv1player.player;

import ru.welsavia.channelone.tv1player.player.model.OrbitInfo;

public interface ValvoroTVPlayerListener {

    default void onInitValvoroTVPlayer(ValvoroTvPlayerApi valvoroTVPlayer) {}

    /**
     * The player reports errors through this one; by default it hands them to the two-argument form.
     */
    default void onErrorValvoroTVPlayer(String msg, VideoPlayer.ErrorCode code, boolean isFatal) {
        onErrorValvoroTVPlayer(msg, code);
    }

    default void onErrorValvoroTVPlayer(String msg, VideoPlayer.ErrorCode code) {}

    default void onVideoResolutionChanged(int width, int height) {}

    default void onAdvertValvoroTVPlayer(boolean advert) {}

    default void onPausedAdvertValvoroTVPlayer() {}

    default void onTimelineChanged(long timestamp) {}

    default void onTimezoneChanged(String timezone) {}

    default void onOrbitChanged(OrbitInfo orbitInfo) {}

    default void onPlayClick() {}

    default void onPauseClick() {}

    default void onStopClick() {}

    default void onNextClick() {}

    default void onPreviousClick() {}

    default void onQualityClick() {}

    default void onQualityPlayerClick() {}

    default void onSubtitlesButtonClick() {}

    default void onMute(boolean mute) {}

    default void onSkipNext() {}

    default void onSkipPrevious() {}

    default void onPlaylistNext() {}

    default void onSeek(int position) {}
}
