/*
 * Holds the remaining time in seconds and formats it as two-digit minutes and seconds.
 */
package ru.lorveren.moretv.linkingcardtv.ui

/**
 * Состояние таймера.
 * @param timeSeconds оставшееся время в секундах
 */
data class TimerState(
    val timeSeconds: Long,
) {
    val timeText: String get() = convertToReadableTime(timeSeconds)

    private fun convertToReadableTime(time: Long): String {
        // Whole hours are dropped, so 3725 s gives 02:05.
        val minutes = (time % 3600) / 60
        val seconds = time % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
