/*
 * Privacy and agreement screen that forwards clicks on both agreement boxes and both buttons to
 * the view model. Its userAcceptRulesState flow sets the checkbox and whether the next button is
 * enabled. The view model lives in the bone's store and gets the bone as a parameter, so a
 * recreated view reuses it. Back presses are always consumed and passed to the view model.
 */
package ru.lorveren.moretv.privacy_agreement.presentation

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.privacy_agreement.R
import ru.lorveren.moretv.privacy_agreement.databinding.LayoutPrivacyAndAgreementBinding

class PrivacyAndAgreementFragment :
    BaseFragment<PrivacyAndAgreementBone>(R.layout.layout_privacy_and_agreement) {

    private val binding: LayoutPrivacyAndAgreementBinding by viewBinding(CreateMethod.BIND)

    private val viewModel: PrivacyAndAgreementViewModel by viewModel(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.acceptBoxAgreement.setOnClickListener {
            viewModel.onAgreementClick()
        }
        binding.acceptBoxPrivacy.setOnClickListener {
            viewModel.onPrivacyClick()
        }
        binding.acceptBtn.apply {
            setOnClickListener {
                viewModel.onAcceptClick()
            }
            // Gives the accept button the initial focus when the view is created.
            requestFocus()
        }
        binding.nextBtn.setOnClickListener {
            viewModel.onNextClick()
        }

        // The flow is collected only while the view lifecycle is at least STARTED and stops with
        // the view's scope, so updates never touch a binding whose view is gone.
        viewModel.userAcceptRulesState
            .onEach { updateScreenState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun processBackPress(): Boolean {
        viewModel.onBackPressed()
        // Returns true to report the press as handled and leaves the response to the view model.
        return true
    }

    private fun updateScreenState(isUserAcceptRules: Boolean) {
        // The checkbox and the next button follow the same flag, so the user can go on only after
        // accepting.
        binding.acceptBoxCheckbox.isChecked = isUserAcceptRules
        binding.nextBtn.isEnabled = isUserAcceptRules
    }
}
