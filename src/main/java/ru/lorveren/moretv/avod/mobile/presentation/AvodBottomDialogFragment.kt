/*
 * Shows a bottom-sheet dialog for an AvodBottomDialogBone. It inflates the layout, fills the title
 * from the view model's trial-day count and the description from the bone's title, and forwards
 * close and gift clicks to the view model. The view model is resolved with the bone as its
 * parameter. dialogClose lets the bone cancel the sheet.
 */
package ru.lorveren.moretv.avod.mobile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneBottomSheetDialogFragment

import ru.lorveren.moretv.avod.common.viewModels.AvodPopupViewModel
import ru.lorveren.moretv.avod.mobile.R
import ru.lorveren.moretv.avod.mobile.databinding.DialogAvodBottomBinding

class AvodBottomDialogFragment : BoneBottomSheetDialogFragment<AvodBottomDialogBone>(), BoneSibling<AvodBottomDialogBone> by Page() {

    /**
     * Non-null only between onCreateView and onDestroyView, so views are not held after
     * destruction.
     */
    private var binding: DialogAvodBottomBinding? = null

    /**
     * Resolved lazily through Koin on first access, with the bone passed as a parameter.
     */
    private val viewModel: AvodPopupViewModel by viewModel { parametersOf(bone) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAvodBottomBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvTitle?.text = getString(R.string.avod_dialog_title_format, viewModel.getTrialDays())
        // The bone's title goes to getSpannableString both on its own and embedded in the
        // formatted description.
        binding?.tvDescription?.text = viewModel.getSpannableString(
            bone.title,
            getString(R.string.avod_dialog_description, bone.title),
        )

        // Clicks only notify the view model and never close the sheet here. Closing goes through
        // dialogClose.
        binding?.ivClose?.setOnClickListener { viewModel.closeDialogClick() }
        binding?.btnGift?.setOnClickListener { viewModel.openPaywallClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun dialogClose() {
        // Uses cancel rather than dismiss, and does nothing if no dialog exists yet.
        dialog?.cancel()
    }
}
