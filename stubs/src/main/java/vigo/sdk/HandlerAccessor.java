// Stand-in for the vigo SDK's player-thread accessor, written from this project's callers: a Handler on the
// player's application looper, where ExoPlayer's getters may be called.
package vigo.sdk;

import android.os.Handler;

import com.google.android.exoplayer2.Player;

class HandlerAccessor {

    static Handler getHandler(Player player) {
        return new Handler(player.getApplicationLooper());
    }
}
