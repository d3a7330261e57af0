/*
 * Centered dialog version of the what's-new screen: it fills the shared views from
 * WhatsNewViewModel, sizes its window by orientation, and cancels itself on the view model's close
 * event. The bindings exist from onCreateView to onDestroyView. Observers are registered once per
 * view in onViewCreated. The window size is set when the view is created and again on every
 * configuration change, and cancellation is forwarded to the view model.
 */
package ru.lorveren.moretv.modules.whatsnew

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.elbenia.mobile.databinding.DialogWhatsNewBinding
import com.elbenia.mobile.databinding.ViewWhatsNewBinding

import kotlin.collections.listOf

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.livedata.EventObserver

class WhatsNewDialogFragment : DialogFragment(), KodeinAware {
    private var _binding: DialogWhatsNewBinding? = null
    private var _mergeBinding: ViewWhatsNewBinding? = null

    override val kodein: Kodein by closestKodein()

    val viewModel: WhatsNewViewModel by instance()

    private val binding get() = _binding!!
    private val mergeBinding get() = _mergeBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogWhatsNewBinding.inflate(inflater, container, false)
        _mergeBinding = ViewWhatsNewBinding.bind(binding.root)
        // Makes the window background transparent so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSize(resources.configuration.orientation)

        // btnClose passes true so the view model records a close-button exit; ivClose uses the
        // default false, and that choice picks the analytics event name.
        mergeBinding.btnClose.setOnClickListener {
            viewModel.close(true)
        }

        mergeBinding.ivClose.setOnClickListener {
            viewModel.close()
        }

        viewModel.actualWhatsNew.observe(viewLifecycleOwner, { whatsNew ->
            mergeBinding.apply {
                tvTitle.text = whatsNew.title
                tvDescription.text = whatsNew.subtitle
            }
        })

        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            dialog?.cancel()
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The window is resized before the superclass call, so a rotation switches between the
        // landscape and portrait sizes.
        setSize(newConfig.orientation)
        super.onConfigurationChanged(newConfig)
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

    /**
     * In landscape the window is 500 by 400 after getDp; in any other orientation it is 400 by
     * 400. The list exists only so it can be destructured into width and height.
     */
    private fun setSize(orientationMode: Int) {
        dialog?.window?.apply {
            val (width, height) = if (orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                listOf(500.getDp(), 400.getDp())
            } else {
                listOf(400.getDp(), 400.getDp())
            }

            setLayout(width, height)
        }
    }

    companion object {
        val TAG = WhatsNewDialogFragment::class.java.simpleName

        fun newInstance() = WhatsNewDialogFragment()
    }
}
