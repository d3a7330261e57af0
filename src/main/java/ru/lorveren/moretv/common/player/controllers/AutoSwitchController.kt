/*
 * Decides when the auto-switch prompt appears and loads its poster ahead of time. isShowAutoSwitch
 * takes the playback position in seconds. It starts the poster download in GlobalScope once, while
 * the position is still below point minus 10. It returns true on the one call whose whole-second
 * position equals point, provided countdown is not 0.
 */
package ru.lorveren.moretv.common.player.controllers

import android.content.Context
import android.graphics.drawable.Drawable

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.coil.loadDrawable
import ru.lorveren.moretv.common.models.AutoSwitch

/**
 * Контроллер автопереключения на следующий контент
 */
class AutoSwitchController(val autoSwitch: AutoSwitch) : KodeinGlobalAware {

    private val appContext by instance<Context>(tag = App)
    var posterDeferred: Deferred<Drawable?>? = null
    private var isShowed = false

    private val point = autoSwitch.point
    val posterUrl = autoSwitch.projectPosterUrl
    val caption = (if (autoSwitch.projectPosterUrl == null) {
        autoSwitch.caption
    } else {
        autoSwitch.captionV2
    }) ?: ""
    // постер загружается заранее, до точки переключения
    private val timeToShow = point - 10
    val countdown = autoSwitch.countdown

    /**
     * Нужно ли показать автопереключение на текущей позиции
     *
     * @param progress прогресс текущей воспроизводимой позиции
     */
    fun isShowAutoSwitch(progress: Double): Boolean {
        // After that single true result every call returns false. Example: with point 120,
        // progress 120.7 gives true and 121 then gives false. If the first call comes after 110,
        // the poster is never loaded.
        if (isShowed) return false

        val progressInt = progress.toInt()
        if (progressInt < timeToShow && posterDeferred == null) {
            loadPoster()
        }
        if (point == progressInt && countdown != 0) {
            isShowed = true
        }
        return isShowed
    }

    private fun loadPoster() {
        posterDeferred = GlobalScope.async { posterUrl?.let { it.loadDrawable(appContext) } }
    }
}
