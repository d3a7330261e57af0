/*
 * Shows the bone's episode layout in a full-height bottom sheet and reports what the user picks
 * back to the bone. Tapping a ProjectTrack widget passes it to bone.onItemSelect and then cancels
 * the dialog. Cancelling the dialog, whether by that tap, a touch outside the sheet or a click on
 * flOffset, ends in onCancel, which tells the bone. The view binding is held in a nullable field
 * that is set in onCreateView and cleared in onDestroyView.
 */
package ru.lorveren.moretv.modules.episodes

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.databinding.DialogEpisodesBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import pro.horovodovodo4ka.bones.ui.ScreenInterface
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneBottomSheetDialogFragment
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack

class EpisodesDialog :
    BoneBottomSheetDialogFragment<EpisodesDialogBone>(),
    ScreenInterface<EpisodesDialogBone> by Page(),
    WidgetLayoutView.Delegate {

    private var _binding: DialogEpisodesBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogEpisodesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The bone rebuilds its layout each time the layout view reports that it has been laid out.
     */
    override fun widgetLayoutViewLaidOut() {
        super.widgetLayoutViewLaidOut()
        bone.rebuildLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutView.apply {
            layout = bone.layout
            delegate = this@EpisodesDialog
        }

        // Cancels rather than dismisses, so onCancel runs and the bone is notified.
        binding.flOffset.setOnClickListener { dialog?.cancel() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar).apply {
            // Puts a translucent dark backdrop behind the sheet.
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#c0000000")))
            dismissWithAnimation = true
            setCanceledOnTouchOutside(true)
            behavior.apply {
                // With skipCollapsed set, hiding takes the sheet from expanded straight to hidden,
                // with no collapsed stop in between.
                skipCollapsed = true
                isHideable = true
            }

            setOnShowListener {
                // Expands the sheet every time it is shown and keeps its top 32 dp below the
                // parent's top.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.expandedOffset = 32.dp
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        bone.onCancel()
    }

    override fun onDestroyView() {
        // The layout view is released while the binding still exists, and only then is the binding
        // cleared.
        binding.layoutView.release()
        _binding = null
        super.onDestroyView()
    }

    override fun widgetItemDidTapped(value: Any) {
        // Values of any other type are ignored, and the dialog stays open.
        if (value is ProjectTrack) {
            bone.onItemSelect(value)
            // The selection reaches the bone before cancellation, so onItemSelect runs before
            // bone.onCancel.
            dialog?.cancel()
        }
    }
}
