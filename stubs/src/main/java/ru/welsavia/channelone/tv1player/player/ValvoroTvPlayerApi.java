// Stand-in for the partner live-TV player SDK, written from this project's callers: the handle the
// player gives its listener once it is set up.
package ru.welsavia.channelone.tv1player.player;

import ru.welsavia.channelone.tv1player.entities.Quality;

public interface ValvoroTvPlayerApi {

    void resume();

    void pause();

    void stop();

    /**
     * Null means automatic quality.
     */
    void setQuality(Quality quality);

    VideoPlayer.State getState();

    void setOnStateChangedListener(VideoPlayer.OnStateChangedListener listener);
}
