/*
 * Shows one text field for typing the error cause. Once the view exists, it wires the Done action,
 * configures and focuses the field, and opens the keyboard. Pressing Done hands the text to the
 * bone's sendResponse and hides the keyboard. The view binding is held only between onCreateView
 * and onDestroyView.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentErrorResponseCauseBinding

class ErrorResponseCauseFragment : BaseFragment<ErrorResponseCauseBone>() {

    private var _binding: FragmentErrorResponseCauseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = ErrorResponseCauseFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentErrorResponseCauseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        initEditText()
        // Runs after initEditText has requested focus, so the keyboard opens for the cause field.
        requireContext().showKeyboard()
    }

    private fun setListeners() {
        binding.etCause.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Only the Done action sends, and every Done press calls sendResponse again.
                bone.sendResponse(cause = binding.etCause.text.toString())
                requireContext().hideKeyboard()
            }
            // Returning false leaves the action unconsumed, so the field's default editor-action
            // handling still runs.
            false
        }
    }

    private fun initEditText() {
        binding.etCause.imeOptions = EditorInfo.IME_ACTION_DONE
        // setRawInputType only changes what the keyboard is told to show, leaving the field's own
        // key listener and transformation as the layout set them.
        binding.etCause.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.etCause.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bone's seed reuses this fragment instance, so the binding is dropped to release the
        // destroyed view.
        _binding = null
    }
}
