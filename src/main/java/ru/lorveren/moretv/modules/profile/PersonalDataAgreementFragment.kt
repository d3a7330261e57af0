/*
 * Shows a personal data agreement screen with a checkbox view and a sign-in button, and passes
 * toolbar, button and back-press events to the bone. The bone's registerButtonState flow sets the
 * button's background and enabled state while the view is at least started. The checkbox value is
 * copied into the bone on stop and pushed back on start.
 */
package ru.lorveren.moretv.modules.profile

import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPersonalDataAgreementBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.cast.R as RScreenShare

import kotlin.coroutines.CoroutineContext

class PersonalDataAgreementFragment : BaseFragment<PersonalDataAgreementBone>(R.layout.fragment_personal_data_agreement),
    CoroutineScope {

    /**
     * Read through a getter, so it works even though entityScope is declared below it.
     */
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext
    private val entityScope = EntityScope()

    private val binding: FragmentPersonalDataAgreementBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.z = 23F
        initSubmittingPersonalDataView()

        // Skipped when the binding has no toolbar, so the back icon and status bar offset apply
        // only when it exists.
        binding.toolbar?.let {
            it.navigationIcon = ResourcesCompat.getDrawable(
                resources,
                RScreenShare.drawable.ic_arrow_back_white,
                null
            )
            it.setNavigationOnClickListener { bone.toolbarBackClick() }
            it.applyStatusBarOffset()
        }

        binding.signIn.setOnClickListener {
            bone.signInClick()
        }

        subscribeFlow()
    }

    private fun initSubmittingPersonalDataView() {
        // The checkbox view's own bone is attached to this screen's bone before initCheckbox is
        // given that same bone.
        bone.add(binding.submitPersonalData.bone)
        binding.submitPersonalData.initCheckbox(bone)
    }

    private fun subscribeFlow() {
        // flowWithLifecycle stops collecting below STARTED and resumes on restart, and launchIn
        // ties the job to the view lifecycle scope, so updates reach the binding only while the
        // view is shown.
        bone.registerButtonState
            .onEach(::updateButtonState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun updateButtonState(isEnabled: Boolean) {
        // True picks the blue background from the cast resources; false picks the dark grey one.
        val drawable = if (isEnabled)
            RScreenShare.drawable.background_blue_button_corners_18dp
        else
            R.drawable.background_dark_grey1_normal_corners_18dp
        binding.signIn.setBackgroundResource(drawable)
        binding.signIn.buttonEnabled(isEnabled)
    }

    override fun onStart() {
        super.onStart()

        // Only a stored true is pushed back; false leaves the checkbox as it is.
        if (bone.isSubmitPersonalDataChecked) {
            binding.submitPersonalData.setChecked(bone.isSubmitPersonalDataChecked)
        }

    }

    override fun onStop() {
        // Copies the checkbox value into the bone so that onStart can restore it.
        saveState()
        super.onStop()
    }

    private fun saveState() {
        bone.isSubmitPersonalDataChecked = binding.submitPersonalData.isChecked()
    }

    /**
     * The bone reacts first, then the base class result is returned unchanged.
     */
    override fun processBackPress(): Boolean {
        bone.onBackPressed()
        return super.processBackPress()
    }
}
