/*
 * Centered dialog fragment counterpart of the bottom sheet: it renders an AvodDialogBone in a
 * fixed-size window, fills the title and description from the bone, reports the show event, and
 * passes close and gift taps to the bone after the matching analytics event. The bone dismisses it
 * by calling dialogClose through its sibling.
 */
package ru.lorveren.moretv.ui.avodPopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.DialogAvodBinding

import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneDialogFragment

import ru.lorveren.moretv.common.extensions.getDp

class AvodDialog : BoneDialogFragment<AvodDialogBone>(), BoneSibling<AvodDialogBone> by Page() {

    companion object {
        /**
         * Both sizes go through getDp before setSize applies them to the dialog window.
         */
        private const val DIALOG_WIDTH = 540
        private const val DIALOG_HEIGHT = 488
    }

    /**
     * Valid only while the view exists; cleared in onDestroyView.
     */
    private var binding: DialogAvodBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogTheme)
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
        // Runs on each view creation, so the window size is applied again when the view is
        // rebuilt.
        setSize()
        val title = bone.title
        setDescription(title)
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

    fun dialogClose() {
        dialog?.cancel()
    }

    /**
     * The title is put into the description template, and the bone styles the title within the
     * resulting text.
     */
    private fun setDescription(title: String) {
        val string = getString(R.string.avod_dialog_description)

        val text = String.format(string, title)

        binding?.apply {
            tvDescription?.text = bone.getSpannableDescription(title, text)
        }
    }

    /**
     * Skipped when the dialog or its window is null; otherwise width and height are set together.
     */
    private fun setSize() {
        dialog?.window?.let {
            val size = listOf(
                    DIALOG_WIDTH.getDp(),
                    DIALOG_HEIGHT.getDp()
            )

            it.setLayout(size[0], size[1])
        }
    }
}
