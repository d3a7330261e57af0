/*
 * Bottom-sheet dialog fragment that shows a DescriptionDialogBone's description, title, metadata
 * line and rating badge. Each Bones interface method forwards to a Page delegate, which holds the
 * bone, and the bone must be set before onViewCreated reads it. The view binding exists only
 * between onCreateView and onDestroyView. onCreateDialog builds a dialog that opens fully expanded
 * and closes on an outside touch.
 */
package ru.lorveren.moretv.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.elbenia.mobile.databinding.DialogDescriptionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.joda.time.DateTime
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.ui.ScreenInterface
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneBottomSheetDialogFragment
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.core_ui_mobile.DescriptionBottomSheetDialog
import java.util.Locale

class DescriptionDialog :
    BoneBottomSheetDialogFragment<DescriptionDialogBone>(),
    ScreenInterface<DescriptionDialogBone> {

    private val page = Page<DescriptionDialogBone>()

    private var _binding: DialogDescriptionBinding? = null
    /**
     * Non-null accessor; it throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override var bone: DescriptionDialogBone
        get() = page.bone
        set(value) {page.bone = value}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            tvDescription.text = bone.description
            tvTitle.text = bone.title
            // listOfNotNull can drop only a missing release date, since the other entries are
            // non-null. For example, country "US", genres "Drama", a 2019 date and minAge 16 give
            // "US  Drama  2019  16+", with two spaces between parts.
            tvMeta.text = listOfNotNull(
                bone.countryName,
                bone.genresName,
                bone.releaseDate?.let { DateTime(it).year.toString() },
                "${bone.minAge}+"
            ).joinToString("  ")
            // A null rating leaves the badge's visibility as it was, and a rating of 0 or below
            // hides it.
            with (bone.rating) {
                if (this != null) {
                    if (this > 0f) {
                        projectRating.isVisible = true
                        // Locale.ROOT keeps the decimal separator a dot. For example, 6.5 shows
                        // "6.5" on green, and 6.4 shows "6.4" on grey.
                        projectRating.text = String.format(Locale.ROOT, "%.1f", this)
                        projectRating.setBackgroundResource(
                            if (this >= 6.5f) R.drawable.background_green_0_corners_6dp else R.drawable.background_grey_0_corners_6dp
                        )
                    } else {
                        projectRating.isVisible = false
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = DescriptionBottomSheetDialog(
            requireContext(),
            R.style.MoreBottomSheetDialogTheme
        ).apply {

            dismissWithAnimation = true

            setCanceledOnTouchOutside(true)
            // Skipping the collapsed state means a downward drag hides the sheet rather than
            // stopping at a middle height.
            behavior.skipCollapsed = true
            behavior.isHideable = true

            setOnShowListener {
                // Forces the expanded state as soon as the dialog appears, so it never opens at
                // peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun <V : Bone> link(bone: V) = page.link(bone)

    override fun onBoneChanged()= page.onBoneChanged()

    override fun onBoneStateChange(state: BoneStateValue) = page.onBoneStateChange(state)

    override fun onRefresh() = page.onRefresh()

    override fun processBackPress(): Boolean = page.processBackPress()

    override fun refreshUI() = page.refreshUI()
}
