/*
 * Drives a registration screen where the user types a password twice, ticks a personal-data
 * checkbox and submits. The fragment forwards field states and the submit request to its bone, and
 * draws the bone's two boolean flows. onViewCreated wires the listeners, loads an optional
 * settings block on IO and fills it on Main, then subscribes to the flows only while the view is
 * at least STARTED. Submitting first checks through a Form that both password fields match, then
 * shows progress and calls registerUser. The checkbox state is copied to the bone in onStop and
 * restored in onStart.
 */
package ru.lorveren.moretv.modules.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentRegistrationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.analytics.events.EventName
import ru.lorveren.moretv.analytics.events.ToWinkFromRegistrationEvent
import ru.lorveren.moretv.analytics.events.name
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.onTextChanged
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.form.ComplexFormValueValidator
import ru.lorveren.moretv.core_ui_mobile.form.Form
import ru.lorveren.moretv.core_ui_mobile.form.RepeatPasswordFieldValidator

/**
 * The class is a CoroutineScope through EntityScope, but every coroutine shown here runs in
 * lifecycleScope or viewLifecycleOwner.lifecycleScope instead.
 */
class RegistrationFragment : BaseFragment<RegistrationBone>(R.layout.fragment_registration),
    CoroutineScope by EntityScope() {

    private val binding: FragmentRegistrationBinding by viewBinding(CreateMethod.BIND)
    private val analyticService: AnalyticService by inject()
    private var form: Form? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The empty listener makes the root clickable, so taps on blank areas are consumed by
            // this view.
            rootLayout.setOnClickListener { }
            repeatPassEt.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    requireContext().hideKeyboard()
                }
                // Returning false lets the default handling of the IME action go on after the
                // keyboard is hidden.
                false
            }

            // A z of 23 draws this view above sibling views that have a lower z.
            view.z = 23f
            addNavigationToToolbar(registrationToolbar, ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white)
            registrationToolbar.applyStatusBarOffset()

            registrationTextBoxPassword.endIconImageButton.setOnClickListener {
                registrationTextBoxPassword.changePasswordVisibility()
            }

            registrationTextBoxRepeatPassword.endIconImageButton.setOnClickListener {
                registrationTextBoxRepeatPassword.changePasswordVisibility()
            }

            submitRegistrationButton.setOnClickListener { registration() }
        }

        initSettingsToWink()
        initPassEt()
        initRepeatPassEt()
        initSubmittingPersonalDataView()
        subscribeFlow()
    }

    private fun initSettingsToWink() {
        // Загрузить settings to wink
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // A null result ends the job without touching the block, so its layout visibility
            // stays as it is.
            val settings = bone.loadRiddlerSetting() ?: return@launch
            withContext(Dispatchers.Main) {
                with(binding.winkMore) {
                    visibility = if (settings.active) View.VISIBLE else View.GONE
                    tvTitle = settings.title
                    btnActive = settings.buttonText
                    // isShown is true only if the block and all its ancestors are visible, so the
                    // Auto event is posted only when the block actually appears.
                    if (isShown) {
                        analyticService.post(ToWinkFromRegistrationEvent(EventName.Auto.name()))
                    }
                    with(settings.link) {
                        // The button gets a click handler only for a link beginning with "http",
                        // which also covers "https". An empty link, or one with another scheme,
                        // leaves the button without a handler.
                        if (isNotEmpty() && startsWith("http")) {
                            binding.winkMore.setOnClickListenerBtn {
                                analyticService.post(ToWinkFromRegistrationEvent(EventName.Click.name()))
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(settings.link)))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initPassEt() {
        with(binding.passEt) {
            // Asks the input method to show the keyboard when the field gains focus. Nothing
            // happens if the fragment has no activity.
            setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.showSoftInput(
                            binding.passEt,
                            0
                        )
                }
            }

            onTextChanged {
                // The bone receives only whether the field is non-empty, never the text itself.
                bone.setPassEtState(it.isNotEmpty())
            }
        }
    }

    private fun initRepeatPassEt() {
        with(binding.repeatPassEt) {
            setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.showSoftInput(
                            binding.repeatPassEt,
                            0
                        )
                }
            }
            onTextChanged {
                bone.setRepeatPassEtState(it.isNotEmpty())
            }
        }
    }

    private fun initSubmittingPersonalDataView() {
        with(binding.submitPersonalData) {
            // Attaches the checkbox view's own bone as a child of this screen's bone, before the
            // checkbox is initialised with the parent bone.
            this@RegistrationFragment.bone.add(this.bone)
            initCheckbox(this@RegistrationFragment.bone)
        }
    }

    private fun subscribeFlow() {
        // Collection pauses when the view drops below STARTED and resumes on restart. launchIn
        // ties it to the view lifecycle, so it is cancelled when the view is destroyed.
        bone.submitPersonalDataState.onEach { updateSubmitPersonalDataState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        bone.registerButtonState.onEach { updateButtonState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun updateSubmitPersonalDataState(isEnabled: Boolean) {
        with(binding.submitPersonalData) {
            this.isVisible = isEnabled
        }
    }

    private fun updateButtonState(isEnabled: Boolean) {
        // Background and enabled state always change together, so a grey button is also disabled.
        val buttonBackground = if (isEnabled) {
            ru.lorveren.moretv.cast.R.drawable.background_blue_button_corners_18dp
        } else {
            ru.lorveren.moretv.cast.R.drawable.background_grey_disabled_corners_18dp
        }
        with(binding) {
            submitRegistrationButton.setBackgroundResource(buttonBackground)
            submitRegistrationButton.buttonEnabled(isEnabled)
        }
    }

    private fun registration() {
        // A failed check returns without showing progress. Only the first password field's text is
        // sent.
        if (validatePassword()) {
            bone.showProgress()
            requireContext().hideKeyboard()
            bone.registerUser(binding.registrationTextBoxPassword.value.toString())
        }
    }

    private fun validatePassword(): Boolean {
        // Every call builds a new validator and a new Form, replacing both the repeat field's
        // validator and the stored form.
        val repPassValidator =
            RepeatPasswordFieldValidator(binding.registrationTextBoxPassword, binding.registrationTextBoxRepeatPassword)

        binding.registrationTextBoxRepeatPassword.validator = repPassValidator
        form = Form(
            arrayOf(binding.registrationTextBoxRepeatPassword),
            ComplexFormValueValidator(
                arrayOf(repPassValidator)
            )
        )
        // form was assigned just above, so it is non-null here.
        return form!!.formValidate()
    }

    fun showError(error: String) {
        // Runs on Main so the bone can report a failure from its IO job.
        lifecycleScope.launch(Dispatchers.Main) {
            // The error is shown on the first password box, whatever caused it.
            binding.registrationTextBoxPassword.error = error
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a stored true is pushed to the checkbox, so a stored false leaves the checkbox as
        // it is.
        if (bone.isSubmitPersonalDataChecked) {
            binding.submitPersonalData.setChecked(bone.isSubmitPersonalDataChecked)
        }
    }

    override fun onStop() {
        // State is saved before super.onStop, while the binding is still readable.
        saveState()
        super.onStop()
    }

    private fun saveState() {
        bone.isSubmitPersonalDataChecked = binding.submitPersonalData.isChecked()
    }
}
