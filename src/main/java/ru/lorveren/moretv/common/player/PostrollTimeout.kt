package ru.lorveren.moretv.common.player

object PostrollTimeout {
    /**
     * Wait after the content ends before the next track is asked for, in ms; the same 1.5 s as
     * [PlayerStateChangedCoroutine] waits after a postroll.
     */
    const val POST_ROLL_TIMEOUT = 1500L
}
