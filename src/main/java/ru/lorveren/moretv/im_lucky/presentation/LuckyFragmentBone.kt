/*
 * Creates and holds one LuckyFragment for the bones navigation and serves as the view model store
 * its view model lives in. On orphaning, it resets screen rotation before the base cleanup runs.
 */
package ru.lorveren.moretv.im_lucky.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.core.extensions.orFalse
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.im_lucky.RotationController
import ru.lorveren.moretv.im_lucky.RotationScreen
import ru.lorveren.moretv.rotattion_controller.api.OrientationType

class LuckyFragmentBone(
    val currentProjectId: Int? = null,
) : Phalanx(), ViewModelStoreOwner {

    override val seed: () -> LuckyFragment = {
        fragment
    }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val fragment = LuckyFragment()

    private val rotationController = RotationController.getInstance(RotationScreen.Root)

    /**
     * The context is null while the fragment is detached, and orFalse turns that into false, so
     * orientation falls back to portrait.
     */
    private fun isTablet(): Boolean = seed().context?.isTablet().orFalse()

    override fun onOrphaned() {
        // Only a tablet already in landscape keeps rotation enabled and landscape; every other
        // case is set to portrait.
        if (isTablet() && rotationController.orientation == OrientationType.LANDSCAPE) {
            rotationController.enable()
            rotationController.setManualOrientation(OrientationType.LANDSCAPE)
        } else {
            rotationController.setManualOrientation(OrientationType.PORTRAIT)
        }
        super.onOrphaned()
    }
}
