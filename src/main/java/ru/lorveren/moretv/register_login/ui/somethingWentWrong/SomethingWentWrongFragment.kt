/*
 * Shows a generic error screen in the register flow, filling a shared error layout with
 * register-specific icon and texts and showing only one button. A button press first posts an
 * empty fragment result under the key the caller passed to newInstance, if any, and then asks the
 * shared flow view model to navigate back. A back press sends no result and is handed to the view
 * model as ProcessBack. The keys travel in the fragment arguments, so they survive re-creation of
 * the fragment.
 */
package ru.lorveren.moretv.register_login.ui.somethingWentWrong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.R
import ru.lorveren.moretv.register_login.databinding.FragmentErrorBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class SomethingWentWrongFragment : Fragment(), FocusHandler by FocusHandler.Default() {

    private var _binding: FragmentErrorBinding? = null
    private val binding get() = _binding!!

    // Shared with the parent flow fragment
    private val flowViewModel: RegisterFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout comes with no texts, so they are set here; btnSecond is hidden, which leaves
        // btnFirst as the only visible button.
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_error)
            tvTitle.text = getString(R.string.register_something_went_wrong_error_title)
            tvSubtitle.text = getString(R.string.register_something_went_wrong_error_subtitle)
            btnFirst.text = getString(R.string.register_something_went_wrong_error_button)
            btnSecond.isVisible = false
        }

        binding.btnFirst.setOnClickListener {
            // The empty bundle carries no data: receiving the result under this key is the whole
            // signal. With no key stored, nothing is posted and the screen only navigates back.
            arguments?.getString(RESULT_KEY_1)?.let { resultKey1 -> setFragmentResult(resultKey1, bundleOf()) }
            flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.NavigateBack)
        }

        binding.btnSecond.setOnClickListener {
            arguments?.getString(RESULT_KEY_2)?.let { resultKey2 -> setFragmentResult(resultKey2, bundleOf()) }
            flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.NavigateBack)
        }

        flowViewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            // Unlike the buttons, this posts no fragment result and leaves the choice of back
            // behaviour to the view model.
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }
        binding.btnFirst.requestFocus()
        context?.hideKeyboard()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        val TAG = SomethingWentWrongFragment::class.java.simpleName

        private const val RESULT_KEY_1 = "RESULT_KEY_1"
        private const val RESULT_KEY_2 = "RESULT_KEY_2"

        /**
         * A null key is never written to the arguments. For example, newInstance("retry", null)
         * stores only RESULT_KEY_1, so btnFirst posts a result under "retry" and btnSecond would
         * post nothing.
         */
        fun newInstance(
            resultKey1: String?,
            resultKey2: String?
        ) = SomethingWentWrongFragment().apply {
            arguments = Bundle().apply {
                resultKey1?.let { putString(RESULT_KEY_1, it) }
                resultKey2?.let { putString(RESULT_KEY_2, it) }
            }
        }
    }
}
