/*
 * Bottom sheet fragment that shows the current what's-new entry from an injected WhatsNewViewModel
 * and cancels itself when the view model fires its close event. onCreateDialog builds a
 * WhatsNewBottomSheetDialog that opens fully expanded and can be dismissed by dragging or by
 * tapping outside. onCreateView inflates the layout and binds the shared what's-new views to the
 * same root. Observers are attached in onStart, and any cancellation is reported back to the view
 * model through onCancel.
 */
package ru.lorveren.moretv.modules.whatsnew

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elbenia.mobile.databinding.DialogWhatsNewBottomBinding
import com.elbenia.mobile.databinding.ViewWhatsNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.livedata.EventObserver

class WhatsNewBottomSheetDialogFragment : BottomSheetDialogFragment(), KodeinAware {
    private var _binding: DialogWhatsNewBottomBinding? = null
    private var _mergeBinding: ViewWhatsNewBinding? = null

    override val kodein: Kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container on first access.
     */
    val viewModel: WhatsNewViewModel by instance()

    /**
     * These getters are valid only between onCreateView and onDestroyView; outside that window the
     * backing fields are null and access throws.
     */
    private val binding get() = _binding!!
    private val mergeBinding get() = _mergeBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131887433)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WhatsNewBottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar).apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.parseColor("#c0000000")))
            }
            setDismissWithAnimation(true)
            setCanceledOnTouchOutside(true)
            // With the collapsed state skipped and the state set to expanded on show, the sheet
            // moves only between fully expanded and hidden.
            behavior.skipCollapsed = true
            behavior.isHideable = true
            setOnShowListener {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogWhatsNewBottomBinding.inflate(inflater, container, false)
        // The what's-new views are part of the same root, so a second binding is attached to it
        // instead of inflating anything new.
        _mergeBinding = ViewWhatsNewBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mergeBinding.btnClose.setOnClickListener {
            viewModel.close(true)
        }

        mergeBinding.ivClose.setOnClickListener {
            viewModel.close()
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart can run several times for one view, so observers tied to this owner are removed
        // first to avoid registering duplicates.
        viewModel.actualWhatsNew.removeObservers(viewLifecycleOwner)
        viewModel.closeEvent.removeObservers(viewLifecycleOwner)
        viewModel.actualWhatsNew.observe(viewLifecycleOwner, { whatsNew ->
            mergeBinding.apply {
                tvTitle.text = whatsNew.title
                tvDescription.text = whatsNew.subtitle
            }
        })

        // This cancels the dialog rather than dismissing it, so onCancel runs and the view model
        // can post its event and mark the entry as shown.
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            dialog?.cancel()
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _mergeBinding = null
    }

    companion object {
        val TAG = WhatsNewBottomSheetDialogFragment::class.java.simpleName

        fun newInstance() = WhatsNewBottomSheetDialogFragment()
    }
}
