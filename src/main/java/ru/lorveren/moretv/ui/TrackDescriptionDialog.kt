/*
 * Shows a track's title and description in a bottom sheet that opens fully expanded and whose
 * content is padded to a minimum height. The Bone framework supplies the track through the bone
 * property. The view binding exists only between onCreateView and onDestroyView, and onViewCreated
 * fills it from that track.
 */
package ru.lorveren.moretv.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.elbenia.mobile.databinding.DialogTrackDescriptionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

import pro.horovodovodo4ka.bones.ui.ScreenInterface
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneBottomSheetDialogFragment

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.px

class TrackDescriptionDialog : BoneBottomSheetDialogFragment<TrackDescriptionDialogBone>(), ScreenInterface<TrackDescriptionDialogBone> by Page() {

    /**
     * Holds the binding only while the view exists, and is cleared in onDestroyView so the
     * fragment keeps no reference to a destroyed view.
     */
    private var _binding: DialogTrackDescriptionBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogTrackDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the filler from the height of the whole screen, taken from system resources rather
        // than from the dialog window. The pixel height goes through px, is multiplied by
        // MIN_DIALOG_HEIGHT_PERCENT and truncated, then goes through dp, so a px result of 800
        // gives 320 before the dp conversion.
        binding.vHeightFiller.updateLayoutParams {
            val displayHeight = Resources.getSystem().displayMetrics.heightPixels.px
            height = (displayHeight * MIN_DIALOG_HEIGHT_PERCENT).toInt().dp
        }

        val track = bone.track
        binding.tvDescription.text = track.description

        // A non-zero numInProject selects the numbered label built from numInSeason, and zero
        // falls back to the track's own title.
        binding.tvTitle.text = when {
            track.numInProject != 0 -> "Серия ${track.numInSeason}"
            else -> track.title
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().let {
            // The sheet is hideable and skips the collapsed state, so it has only expanded and
            // hidden positions, and a swipe down dismisses it.
            TrackDescriptionBottomSheetDialog(it, R.style.MoreBottomSheetDialogTheme).apply {
                dismissWithAnimation = true
                setCanceledOnTouchOutside(true)
                behavior.apply {
                    skipCollapsed = true
                    isHideable = true
                }

                // Sets the expanded state once the dialog is shown, so the sheet appears at full
                // height straight away.
                setOnShowListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Fraction of the screen height used for the filler's minimum height; 0.4 means 40%.
         */
        const val MIN_DIALOG_HEIGHT_PERCENT = 0.4
    }
}
