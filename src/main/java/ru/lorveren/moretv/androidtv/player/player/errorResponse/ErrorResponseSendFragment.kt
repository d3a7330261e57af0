/*
 * Offers to send an error report by email or to close back to the player, with the email button
 * focused first. After the listeners are set, it watches the bone's sendResponseState in the
 * view's lifecycle scope and turns each state into UI. Only Error produces anything, a short
 * unknown-error toast. requestButtonFocus lets a host move focus back to the email button.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.lorveren.moretv.R
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentErrorResponseSendBinding

internal class ErrorResponseSendFragment : BaseFragment<ErrorResponseSendBone>(R.layout.fragment_error_response_send) {

    private val binding: FragmentErrorResponseSendBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        binding.btnEmail.requestFocus()

        // Collects only while the fragment's view is at least STARTED, and restarts each time it returns
        // there. If this flow replays its latest value, an Error state shows the toast again.
        bone.sendResponseState
            .onEach(::updateResponseState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Reads the view binding, so call it only while the view exists.
     */
    fun requestButtonFocus() {
        binding.btnEmail.requestFocus()
    }

    private fun setListeners() {
        binding.btnEmail.setOnClickListener {
            bone.goToEmailScreen()
        }
        binding.btnClose.setOnClickListener {
            bone.goToPlayer()
        }
    }

    // Only the error state is shown to the user
    private fun updateResponseState(state: SendResponseState) {
        when (state) {
            SendResponseState.Error -> {

                // requireContext throws if the fragment is detached, and the STARTED gate above
                // limits collection to while the view is visible.
                Toast.makeText(
                    requireContext(), R.string.error_message_unknown,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Loading, Pending and Success draw nothing, so the screen gives no sign of progress
            // or completion.
            SendResponseState.Loading -> {
            }
            SendResponseState.Pending -> {
            }
            SendResponseState.Success -> {
            }
        }
    }

    companion object {
        fun newInstance(): ErrorResponseSendFragment {
            return ErrorResponseSendFragment()
        }
    }
}
