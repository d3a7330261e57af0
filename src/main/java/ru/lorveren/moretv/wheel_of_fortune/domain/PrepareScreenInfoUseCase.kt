/*
 * Builds the screen's title, description and button texts from the application's string resources.
 */
package ru.lorveren.moretv.wheel_of_fortune.domain

import android.app.Application
import ru.lorveren.moretv.wheel_of_fortune.R
import ru.lorveren.moretv.wheel_of_fortune.data.ScreenInfo

class PrepareScreenInfoUseCase(
    private val application: Application,
) {

    /**
     * Resolves all three strings again on each call; the view model calls it once, from its IO
     * coroutine.
     */
    operator fun invoke(): ScreenInfo {
        val title = application.getString(R.string.wheel_of_fortune_title)
        val description = application.getString(R.string.wheel_of_fortune_description)
        val button = application.getString(R.string.wheel_of_fortune_button)

        return ScreenInfo(title, description, button)
    }
}
