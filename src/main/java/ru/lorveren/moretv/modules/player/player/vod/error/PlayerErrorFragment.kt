/*
 * Shows a player error screen built from the bone's descriptor. The icon and text come from the
 * descriptor's resource ids, and the load-video error also gets a tappable feedback link. The main
 * button runs the bone's callback and then dismisses the bone. The toolbar's close button also
 * dismisses the bone. For every error except the erased-content one, it first dismisses the
 * fullscreen VOD player found in the nearest spine.
 */
package ru.lorveren.moretv.modules.player.player.vod.error

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPlayerErrorBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import org.koin.android.ext.android.inject
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss
import ru.lorveren.moretv.common.extensions.TextLinkDescription
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.makeLinks
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.modules.player.player.vod.VodFullscreenPlayerBone
import ru.lorveren.moretv.support.domain.use_case.OpenFeedbackEmailAppUseCase

class PlayerErrorFragment : BaseFragment<PlayerErrorBone>(R.layout.fragment_player_error) {
    private val fragmentBinding: FragmentPlayerErrorBinding by viewBinding(CreateMethod.BIND)

    /**
     * Binds to the same fragment view as fragmentBinding, so the toolbar views must be part of
     * this fragment's layout.
     */
    private val toolbarBinding: ViewPlayerOverlayToolbarVodBinding by viewBinding(CreateMethod.BIND)

    private val openFeedbackEmailAppUseCase: OpenFeedbackEmailAppUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Raises the view's z so that it draws above sibling views that have a lower z.
        view.z = 4f
        toolbarBinding.moreBtn.visibility = View.GONE

        fragmentBinding.errorIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                bone.error.iconResId,
                null
            )
        )

        fragmentBinding.errorDescription.text = resources.getString(bone.error.errorTextResId)

        when (bone.error) {
            is PlayerErrorScreenDescriptor.GeoBlockErrorScreen -> if (fragmentBinding.errorButton.text == "Закрыть") {

            }
            is PlayerErrorScreenDescriptor.LoadVideoErrorScreen -> setupLink()
            else -> Unit
        }

        // The callback runs before the bone is dismissed.
        fragmentBinding.errorButton.setOnClickListener {
            bone.buttonAction()
            bone.dismiss()
        }

        // Pads the top of the close toolbar by the status bar height so its buttons sit below the
        // status bar.
        fragmentBinding.closeToolbar.setPadding(0, requireContext().getStatusBarHeight(), 0,0)
        toolbarBinding.closeDownBtn.setOnClickListener {
            // For ErasedErrorScreen, only this bone is dismissed and the player stays open.
            if (bone.error !is PlayerErrorScreenDescriptor.ErasedErrorScreen) {
                // Also close the fullscreen player held by the nearest spine among this bone and its parents
                val spine = (arrayOf<Bone>(bone) + bone.parents).firstNotNullOfOrNull { it as? Spine }
                // Only the first matching vertebra is dismissed. If there is no spine or no
                // player, nothing extra is closed.
                spine?.vertebrae?.firstOrNull { it is VodFullscreenPlayerBone }?.dismiss()
            }
            bone.dismiss()
        }

    }

    /**
     * Turns the matching text in the description into a link that opens a feedback email app
     * through the use case.
     */
    private fun setupLink() {
        fragmentBinding.errorDescription.makeLinks(
            false,
            TextLinkDescription("android@mail.example", ru.lorveren.moretv.cast.R.color.white_0) {
                openFeedbackEmailAppUseCase.invoke(requireActivity())
            }
        )
    }
}
