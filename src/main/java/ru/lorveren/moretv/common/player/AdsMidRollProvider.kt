package ru.lorveren.moretv.common.player

object AdsMidRollProvider {
    /**
     * A user pause must last this long, in ms, before a pause roll is asked for; the same 5 s as
     * [PauseRollTimerCoroutine] waits.
     */
    const val PAUSE_AD_DELAY = 5000L
}
