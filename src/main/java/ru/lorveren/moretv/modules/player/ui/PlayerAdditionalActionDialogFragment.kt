/*
 * Renders the player's extra-actions popup for a PlayerAdditionalActionBone. Clicks are forwarded
 * to the bone's selectionListener as PlayerActions. On the first layout pass it positions its
 * popupContainer through the delegated DialogLocatorImpl, next to the bone's anchor when one is
 * given and at the window's end otherwise. The fill action toggles bone.fillType, and the bone's
 * notifyChange then comes back through onBoneChanged to redraw the fill row. Any configuration
 * change closes the dialog instead of repositioning it.
 */
package ru.lorveren.moretv.modules.player.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.transition.Fade

import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.DialogAdditionalPlayerActionBinding

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.modules.player.player.tools.PlayerActions
import ru.lorveren.moretv.purchase_api.PurchaseService

class PlayerAdditionalActionDialogFragment :
    BaseFragment<PlayerAdditionalActionBone>(R.layout.dialog_additional_player_action),
    DialogLocator by DialogLocatorImpl(), KodeinGlobalAware {

    /**
     * The same 400 ms fade object serves as both enter and exit transition.
     */
    init {
        exitTransition = Fade().apply {
            duration = 400L
        }
        enterTransition = exitTransition
    }

    private val binding: DialogAdditionalPlayerActionBinding by viewBinding()
    private val purchaseService by instance<PurchaseService>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raises the root's elevation so it draws above sibling views with lower z in the same
        // parent.
        view.z = 4F

        // The fill toggle shows in any orientation except portrait, including an undefined
        // orientation.
        binding.fillAction.setVisibleOrGone(requireActivity().resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)

        // Picture-in-picture shows only when all four checks pass: API 26+, the device feature, an
        // allowed app-op and a non-null active subscription.
        binding.pipAction.setVisibleOrGone(
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    && requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                    && hasPIPPermission()
                    && purchaseService.activeSubscription != null
        )

        setCurrentQuality(bone.videoResolution)
        bindFillType(bone.fillType)

        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself so positioning runs only once, on the first layout,
                // when the container's width is known.
                view.removeOnLayoutChangeListener(this)

                toScreenPosition()
            }
        })

        binding.qualityAction.setOnClickListener {
            bone.selectionListener(
                PlayerActions.OpenQualityDialog
            )
        }
        binding.fillAction.setOnClickListener {
            // Setting bone.fillType first fires notifyChange, which redraws the icon and title
            // before the listener hears of the new mode. Any other FillType is ignored.
            when (bone.fillType) {
                FillType.FILL -> {
                    bone.fillType = FillType.FIT
                    bone.selectionListener(PlayerActions.Fit)
                }
                FillType.FIT -> {
                    bone.fillType = FillType.FILL
                    bone.selectionListener(PlayerActions.Fill)
                }
                else -> {}
            }
        }
        binding.popupBack.setOnClickListener {
            bone.selectionListener(PlayerActions.CloseDialog)
            // The listener is told of the close before the bone navigates back.
            bone.goBack()
        }

        binding.pipAction.setOnClickListener {
            pictureInPictureActivity()
        }
    }

    private fun pictureInPictureActivity() {
        bone.selectionListener(PlayerActions.PictureInPicture)
    }

    /**
     * Position and fill-row visibility were computed for the old configuration, so the dialog is
     * dismissed rather than updated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bone.goBack()
    }

    private fun setCurrentQuality(videoResolution: Int? = null) {
        // Example: with AUTO quality and resolution 720 the label reads the caption plus "
        // (720p)". Any fixed quality shows its caption alone.
        binding.qualityName.text = if (bone.currentQuality == PlaybackQuality.AUTO && videoResolution != null) {
            bone.currentQuality.caption + " (${videoResolution}p)"
        } else {
            bone.currentQuality.caption
        }
    }

    private fun toScreenPosition() {
        // The anchor lambda is invoked only now, after layout, so it yields the view as it stands
        // at that moment.
        bone.anchorView?.let {
            val anchorView = it.invoke()
            val dialogContainer = binding.popupContainer
            locateRelativeToView(anchorView, dialogContainer)
        } ?: run {
            val dialogContainer = binding.popupContainer
            locateAtTheEndOfWindow(dialogContainer)
        }
    }

    override fun onBoneChanged() {
        super.onBoneChanged()
        // Only the fill row is rebound here. Changes that arrive while the fragment is not resumed
        // are not applied.
        if(!isResumed) return
        bindFillType(bone.fillType)
    }

    private fun bindFillType(fillType: FillType) {
        when (fillType) {
            FillType.FILL -> {
                binding.fillActionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icons_app_player_minimize))
                binding.fillTitle.text = "Уместить изображение в экран"
            }
            FillType.FIT -> {
                binding.fillActionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icons_app_player_maximize))
                binding.fillTitle.text = "Растянуть изображение"
            }
            else -> {}
        }
    }

    /**
     * Reads the picture-in-picture app-op for this app's uid and package. Any exception, or an API
     * level below 26, counts as not permitted.
     */
    private fun hasPIPPermission(): Boolean = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = requireContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    // From API 29 the unsafeCheckOpNoThrow variant is used; older levels use
                    // checkOpNoThrow with the same arguments.
                    manager.unsafeCheckOpNoThrow(
                        "android:picture_in_picture",
                        android.os.Process.myUid(),
                        requireContext().packageName
                    )
                else
                    manager.checkOpNoThrow(
                        "android:picture_in_picture",
                        android.os.Process.myUid(),
                        requireContext().packageName
                    )

            // Only MODE_ALLOWED passes; ignored, errored and default modes all return false.
            mode == AppOpsManager.MODE_ALLOWED
        } else {
            false
        }
    } catch (e: Exception) {
        false
    }
}
