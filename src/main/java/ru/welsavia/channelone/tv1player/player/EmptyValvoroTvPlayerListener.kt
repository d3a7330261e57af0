/*
 * Implements ValvoroTVPlayerListener with an empty body for every callback, covering controls,
 * timeline, timezone, mute, errors, resolution, adverts, skipping and seeking. Each override
 * returns without reading its arguments, so every event a player reports to this listener is
 * dropped.
 */
package ru.welsavia.channelone.tv1player.player

internal class EmptyValvoroTvPlayerListener: ValvoroTVPlayerListener {
    override fun onSubtitlesButtonClick() { }

    override fun onInitValvoroTVPlayer(valvoroTVPlayer: ValvoroTvPlayerApi) {
    }

    override fun onStopClick() {
    }

    override fun onNextClick() {
    }

    override fun onPauseClick() {
    }

    override fun onPlayClick() {
    }

    override fun onPreviousClick() {
    }

    override fun onTimelineChanged(timestamp: Long) {
    }

    override fun onTimezoneChanged(timezone: String) {
    }

    override fun onQualityClick() {
    }

    override fun onMute(mute: Boolean) {
    }

    override fun onErrorValvoroTVPlayer(
            msg: String,
            code: VideoPlayer.ErrorCode,
            isFatal: Boolean
    ) {
    }

    override fun onVideoResolutionChanged(width: Int, height: Int) {
    }

    override fun onPausedAdvertValvoroTVPlayer() {
    }

    override fun onAdvertValvoroTVPlayer(advert: Boolean) {
    }

    override fun onSkipNext() {
    }

    override fun onSkipPrevious() {
    }

    override fun onPlaylistNext() {
    }

    override fun onSeek(position: Int) {
    }
}
