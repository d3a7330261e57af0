/*
 * Turns a click on an overlay into an activeness toggle. An active, auto-hiding overlay becomes
 * inactive, and any other state, Block included, becomes active with auto-hide.
 */
package ru.lorveren.moretv.common.modules.player.types

import ru.lorveren.moretv.common.types.DefaultGestureRecognizer

open class BaseOverlayReactioneer(private val owner: BaseOverlay<*, *>): DefaultGestureRecognizer(owner.context)  {

    override fun onClick() {
        val currentActiveness = owner.activeness
        if(currentActiveness is OverlayActiveness.Active && currentActiveness.autoHide)
        {
            owner.activeness = OverlayActiveness.Inactive
        }
        else
        {
            owner.activeness = OverlayActiveness.Active(true)
        }
    }

}
