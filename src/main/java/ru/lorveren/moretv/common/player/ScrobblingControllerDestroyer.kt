/*
 * Function object that destroys a scrobbling controller and does nothing when given null.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.beholder.domain.ScrobblingController

internal object ScrobblingControllerDestroyer: (ScrobblingController?) -> Unit {
    override fun invoke(controller: ScrobblingController?) {
        controller?.destroy()
    }
}
