package ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming

/** Delegate to pass "swipe" or "fling" events to a container. */
interface PlayerSwipeDelegate {
    /**
     * The composition forwards delta and velocity unchanged to its playerContext.
     */
    fun onPlayerSwipe(delta: Float)
    fun onPlayerFling(velocity: Float)
}
