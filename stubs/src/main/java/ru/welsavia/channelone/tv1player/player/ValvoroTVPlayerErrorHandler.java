// Stand-in for the partner live-TV player SDK, written from this project's callers: takes over the
// player's error dialog when set.
package ru.welsavia.channelone.tv1player.player;

import ru.welsavia.channelone.tv1player.player.model.ErrorId;

public interface ValvoroTVPlayerErrorHandler {

    void handleError(ErrorId errorId, String individualErrorCode);
}
