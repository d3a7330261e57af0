package ru.lorveren.moretv.common.modules.player.argus

/**
 * Класс, который получает изменяющиеся числа (время), и срабатывает, когда значение целочисленно меняется
 */
internal class TimeTracker(
    private val onChanged: (Int) -> Unit
) {

    /**
     * 1.0, 1.5, 1.7 -> 1
     * 2.0, 2.5, 2.7 -> 2
     */
    private var latestPoint: Int = -1

    fun setProgress(progress: Double) {
        val presentPoint = progress.toInt()
        // Fires once for each whole second entered, including after backward seeks. Starting at -1
        // lets second 0 fire.
        if (presentPoint != latestPoint)
            onChanged(presentPoint)

        latestPoint = presentPoint
    }
}
