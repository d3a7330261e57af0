/*
 * Shows a fixed-size dialog whose title and description come from AvodPopupViewModel, and whose
 * close and gift buttons pass their taps back to that view model. Koin resolves the view model
 * lazily with the current bone as its parameter, so the bone must be linked before onViewCreated
 * first reads it. All bone callbacks are handed straight to a Page helper that holds the bone.
 */
package ru.lorveren.moretv.avod.mobile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneDialogFragment
import ru.lorveren.moretv.avod.mobile.R
import ru.lorveren.moretv.avod.common.viewModels.AvodPopupViewModel
import ru.lorveren.moretv.avod.mobile.databinding.DialogAvodBinding
import ru.lorveren.moretv.core_ui_common.utils.dp

class AvodDialogFragment : BoneDialogFragment<AvodDialogBone>(), BoneSibling<AvodDialogBone> {

    companion object {
        private const val DIALOG_WIDTH = 540
        private const val DIALOG_HEIGHT = 488
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed. The ?. accesses make any use outside that window do nothing.
     */
    private var binding: DialogAvodBinding? = null
    private val page = Page<AvodDialogBone>()

    private val viewModel: AvodPopupViewModel by viewModel { parametersOf(bone) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAvodBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSize()
        binding?.tvTitle?.text = getString(R.string.avod_dialog_title_format, viewModel.getTrialDays())
        binding?.tvDescription?.text =
            viewModel.getSpannableString(bone.title, getString(R.string.avod_dialog_description, bone.title))
        binding?.ivClose?.setOnClickListener {
            viewModel.closeDialogClick()
        }
        binding?.btnGift?.setOnClickListener {
            viewModel.openPaywallClick()
        }
    }

    /**
     * cancel(), unlike dismiss(), also notifies the dialog's cancel listener before closing it.
     */
    fun dialogClose() {
        dialog?.cancel()
    }

    private fun setSize() {
        // The list holds width then height, so dp[0] and dp[1] become the window's layout width
        // and height. If the dialog or its window is null, nothing is resized.
        listOf(
            DIALOG_WIDTH.dp,
            DIALOG_HEIGHT.dp
        ).let { dp -> dialog?.window?.setLayout(dp[0], dp[1]) }
    }

    override fun <V : Bone> link(bone: V) = page.link(bone)
    override var bone: AvodDialogBone
        get() = page.bone
        set(value) {
            page.bone = value
        }
    override fun onBoneChanged() = page.onBoneChanged()
    override fun onBoneStateChange(state: BoneStateValue) = page.onBoneStateChange(state)
    override fun onRefresh() = page.onRefresh()
    override fun refreshUI() = page.refreshUI()
}
