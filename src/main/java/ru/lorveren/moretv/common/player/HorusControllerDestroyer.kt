/*
 * Function object that destroys a Horus player controller and does nothing when given null.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.analytics.horus.HorusPlayerController

internal object HorusControllerDestroyer: (HorusPlayerController?) -> Unit {
    override fun invoke(controller: HorusPlayerController?) {
        controller?.destroy()
    }
}
