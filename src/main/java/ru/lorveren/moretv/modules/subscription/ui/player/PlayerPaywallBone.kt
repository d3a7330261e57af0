/*
 * Ties a paywall to the player by handing its close and payment callbacks to PayWallBase and
 * supplying PlayerPaywallFragment as its seed. It also acts as the ViewModelStoreOwner for that
 * fragment's view model and clears the store when orphaned. Primacy state changes are passed on to
 * boneStateCallback.
 */
package ru.lorveren.moretv.modules.subscription.ui.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.dismiss

import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase
import ru.lorveren.moretv.paywall.mobile.presentation.OnBoneStateChanged

class PlayerPaywallBone constructor(
    closeAction: (() -> Unit)? = null,
    successAction: (suspend () -> Boolean)? = null
) : PayWallBase(
    paymentCallback = successAction,
    closeCallback = closeAction
), ViewModelStoreOwner {

    var boneStateCallback: OnBoneStateChanged? = null
    /**
     * Created once, so each call to seed returns this same fragment instance.
     */
    private val fragment = PlayerPaywallFragment()

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (state is Primacy) {
            boneStateCallback?.boneStateChanged(state.value)
        }
    }

    override val seed: () -> PlayerPaywallFragment = { fragment }

    override fun closePayWall() {
        val activeMasterBones = listOf(this) + this.parents
        // This bone is first in the list, so it is the one dismissed and the parents are not
        // reached.
        activeMasterBones.filterIsInstance<PlayerPaywallBone>().firstOrNull()?.dismiss()
    }

    override fun onOrphaned() {
        // Drops the view models the fragment created against this store before the base class
        // handles orphaning.
        viewModelStore.clear()
        super.onOrphaned()
    }

    fun closeScreenAfterBuyOrRestore() {
        closePayWall()
    }

    fun closeScreen() {
        closePayWall()
    }
}
