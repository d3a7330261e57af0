/*
 * Bottom sheet fragment that renders an AvodBottomDialogBone: it builds the title and description
 * from the bone's data, reports the show event, and passes close and gift taps to the bone as an
 * analytics event followed by the bone's action. The bone calls back into dialogClose through its
 * sibling to dismiss the sheet.
 */
package ru.lorveren.moretv.ui.avodPopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.DialogAvodBottomBinding

import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneBottomSheetDialogFragment

class AvodBottomDialog : BoneBottomSheetDialogFragment<AvodBottomDialogBone>(),
        BoneSibling<AvodBottomDialogBone> by Page() {

    /**
     * Held only between onCreateView and onDestroyView and null outside that span, hence the safe
     * calls on it.
     */
    private var binding: DialogAvodBottomBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogAvodBottomBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = bone.title
        setDescription(title)
        // Sent on every view creation, so a recreated view reports the offer again.
        bone.sendShowOfferEvent()

        binding?.apply {
            tvTitle?.text = getString(
                    R.string.avod_dialog_title_format,
                    bone.productForBuy?.freeTrialPeriod?.daysString
            )

            ivClose?.setOnClickListener {
                bone.apply {
                    sendDialogCloseEvent()
                    closeDialog()
                }
            }

            btnGift?.setOnClickListener {
                bone.apply {
                    sendBuyTrialEvent()
                    openPaywall()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Called by the bone to cancel the dialog; does nothing when no dialog exists.
     */
    fun dialogClose() {
        dialog?.cancel()
    }

    /**
     * Formats the description template with the title, then lets the bone turn the title and full
     * text into the styled text that is shown.
     */
    private fun setDescription(title: String) {
        val string = getString(R.string.avod_dialog_description)

        val text = String.format(string, title)

        binding?.apply {
            tvDescription?.text = bone.getSpannableDescription(title, text)
        }
    }
}
