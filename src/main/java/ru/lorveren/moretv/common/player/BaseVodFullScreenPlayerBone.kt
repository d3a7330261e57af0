/*
 * Navigation bone that shows a fullscreen VOD fragment and owns one `PlayerController`. A non-null
 * item is passed on to the controller, and the controller is destroyed when the bone is orphaned.
 * Any controller error navigates back, and size-mode requests are accepted but ignored.
 */
package ru.lorveren.moretv.common.player

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone
import ru.lorveren.moretv.purchase_api.PurchaseService

open class BaseVodFullScreenPlayerBone : Phalanx(), KodeinGlobalAware, PlayerController.Delegate, SizeModeContext, UsersAlarmsFirstLvlBone {

    /**
     * Intentionally empty: a fullscreen bone keeps its size whatever mode is requested.
     */
    override fun onRequestSizeMode(mode: SizeMode) {

    }

    override val seed: () -> VodFullscreenPlayerFragment = { VodFullscreenPlayerFragment() }

    private val purchaseService: PurchaseService by instance()

    val controller = PlayerController()

    var item: VodItem? = null
        set(value) {
            // Null assignments are ignored, so the previous item stays set and the controller is
            // not touched.
            if (value == null) return
            field = value

            controller.set(value)
        }

    /**
     * Any active subscription counts; the current item itself is not checked.
     */
    suspend fun isItemAvailable(): Boolean = purchaseService.activeSubscription != null

    open fun buyItem() {
        // Base behaviour only pauses playback; subclasses add the purchase flow on top.
        controller.pause()
    }

    override fun onOrphaned() {
        controller.destroy()
    }

    override fun playerControllerGotError(controller: PlayerController, error: Throwable) {
        goBack()
    }

    override val canShowUsersAlarm: Boolean
        get() = super.canShowUsersAlarm
}
