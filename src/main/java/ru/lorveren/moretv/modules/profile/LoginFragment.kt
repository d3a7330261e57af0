/*
 * Runs the email login screen: the user types an email or picks one from the device, it is
 * validated, and the screen's bone checks whether it is registered. In parallel, the social
 * network buttons are shown only for providers that the auth service reports, and a promo block is
 * filled from a setting loaded by the bone. The view binding is created in onCreateView and must
 * exist before onViewCreated and every listener touch it. Background work runs on Dispatchers.IO
 * and switches to the main thread before changing any view.
 */
package ru.lorveren.moretv.modules.profile

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.elbenia.mobile.databinding.FragmentLoginBinding
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.analytics.events.EventName
import ru.lorveren.moretv.analytics.events.name
import ru.lorveren.moretv.analytics.events.ToWinkFromAuthEvent
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.analytics.appmetrica.events.SignUpEmailContinueEvent
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.profile.network.ProviderData
import ru.lorveren.moretv.common.services.authService.socnet.SocNetType
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.form.ComplexFormValueValidator
import ru.lorveren.moretv.core_ui_mobile.form.Form
import ru.lorveren.moretv.core_ui_mobile.form.StringIsEmailValidator
import ru.lorveren.moretv.ui.ProgressBone

/**
 * Its coroutines run on its own EntityScope rather than the view lifecycle, so onDestroy cancels
 * them explicitly.
 */
class LoginFragment : BaseFragment<LoginBone>(), KodeinGlobalAware,
    CoroutineScope by EntityScope() {

    companion object {

        /**
         * Passed to startIntentSenderForResult and checked again in onActivityResult, so that only
         * the hint picker's result is read.
         */
        private const val HINT_REQUEST_CODE = 100
    }

    /**
     * Resolved by Kodein through KodeinGlobalAware from the global container on first access.
     */
    private val analyticService: AnalyticService by instance()

    /**
     * Assigned only in offerEmailsFromDevice; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var credentialsClient: CredentialsClient

    /**
     * Rebuilt from scratch on every validateEmail call.
     */
    private var form: Form? = null
    /**
     * Kept so onDestroy can cancel the provider lookup directly.
     */
    private var providersJob: Job? = null

    private var _binding: FragmentLoginBinding? = null
    /**
     * The !! throws if this is read while _binding is still null, that is, before onCreateView
     * assigns it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("#vod", "onViewCreated: Login !!!")
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        addNavigationToToolbar(binding.toolbar, R.drawable.ic_arrow_back_white)

        binding.toolbar.applyStatusBarOffset()

        // Raises the view's elevation so it draws above sibling views.
        view.z = 21f

        // Pre-fills the email the bone already holds, if any.
        bone.email?.let { binding.emailTextBox.value = it }

        bone.add(binding.policyView.bone)

        // The buttons start hidden, then listeners are attached, then refreshUI runs, and the
        // promo lookup starts last.
        initSocNetButtons()
        initClickListeners()
        refreshUI()
        initSettingsToWink()
    }

    private fun initSettingsToWink() {
        // Uses the view lifecycle scope, so this lookup is cancelled with the view. A null setting
        // returns early and leaves winkMore as the layout defines it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val riddlerRegistration = bone.loadRiddlerSetting() ?: return@launch
            withContext(Dispatchers.Main) {
                if (riddlerRegistration.active) {
                    binding.winkMore.visibility = View.VISIBLE
                } else {
                    binding.winkMore.visibility = View.GONE
                }
                binding.winkMore.tvTitle = riddlerRegistration.title
                binding.winkMore.btnActive = riddlerRegistration.buttonText

                // isShown is true only when the view and all its ancestors are visible and
                // attached, so the Auto event is posted only when the block is really on screen.
                if (binding.winkMore.isShown) {
                    analyticService.post(ToWinkFromAuthEvent(EventName.Auto.name()))
                }

                // A listener is attached only when the link starts with "http". With any other
                // value the button gets no listener here.
                if (riddlerRegistration.link.isNotEmpty() && riddlerRegistration.link.startsWith("http")) {
                    binding.winkMore.setOnClickListenerBtn {
                        analyticService.post(ToWinkFromAuthEvent(EventName.Click.name()))
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(riddlerRegistration.link)))
                    }
                }
            }
        }
    }

    private fun initSocNetButtons() {
        // All four buttons stay hidden until the providers arrive, so an unsupported network never
        // appears even briefly.
        binding.googleBtn.setVisibleOrGone(false)
        binding.vkBtn.setVisibleOrGone(false)
        binding.okBtn.setVisibleOrGone(false)
        binding.yaBtn.setVisibleOrGone(false)

        providersJob = launch(Dispatchers.IO) {
            val providers = bone.authService.supportedProviders()

            withContext(Dispatchers.Main) {
                // Each processSocNetBtn call also records the provider id in bone.socNetIds, which
                // socNetLogin can use later.
                binding.googleBtn.setVisibleOrGone(processSocNetBtn(SocNetType.Google, providers))
                binding.vkBtn.setVisibleOrGone(processSocNetBtn(SocNetType.VK, providers))
                binding.okBtn.setVisibleOrGone(processSocNetBtn(SocNetType.OK, providers))
                binding.yaBtn.setVisibleOrGone(processSocNetBtn(SocNetType.Yandex, providers))
            }
        }
    }

    private fun initClickListeners() {
        // The empty listener makes the container clickable, so taps on it are consumed instead of
        // reaching the views beneath this raised view.
        binding.loginContainer.setOnClickListener { }

        // Returning false leaves the action unconsumed, so the keyboard still performs its default
        // handling of Done.
        binding.emailEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                continueLogin()
            }
            false
        }

        binding.enterEmailSubmitButton.setOnClickListener {
            requireContext().hideKeyboard()
            continueLogin()
        }

        binding.googleBtn.setOnClickListener {
            requireContext().hideKeyboard()
            bone.socNetLogin(SocNetType.Google)
        }
        binding.okBtn.setOnClickListener {
            requireContext().hideKeyboard()
            bone.socNetLogin(SocNetType.OK)
        }
        binding.vkBtn.setOnClickListener {
            requireContext().hideKeyboard()
            bone.socNetLogin(SocNetType.VK)
        }
        binding.yaBtn.setOnClickListener {
            requireContext().hideKeyboard()
            bone.socNetLogin(SocNetType.Yandex)
        }

        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Explicitly requests the soft keyboard whenever the email field gains focus.
                val imm =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(binding.emailEditText, 0)
            }
        }
    }

    private fun continueLogin() {
        // When the email is valid, validateEmail has already saved it into the bone before the
        // registration check runs.
        if (validateEmail()) {
            analyticService.post(SignUpEmailContinueEvent())

            launch(Dispatchers.IO) {
                ProgressBone.unlockAsync()

                withContext(Dispatchers.Main) {
                    context?.hideKeyboard()
                    binding.enterEmailSubmitButton.setPending(true)
                }
                // Any failure other than cancellation is shown to the user. The finally block
                // always clears the pending state on the main thread.
                try {
                    bone.checkEmailRegistered()
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine ends normally instead of showing
                    // an error alert.
                    if (e is CancellationException) throw e
                    withContext(Dispatchers.Main) {
                        Kodein.global.direct.instance<AlertViewer>()
                            .show(ExceptionAlertType.Alert(), e.message ?: "", "Ошибка")
                    }
                } finally {
                    withContext(Dispatchers.Main) {
                        binding.enterEmailSubmitButton.setPending(false)
                    }
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("#vod", "onDestroyView: Login !!!")
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.hideKeyboard()
        // Cancels the provider lookup and any email check so they cannot update views after the
        // fragment is gone.
        providersJob?.cancel()
        coroutineContext.cancelChildren()
    }

    // Remembers the provider id for the network and tells whether the network is supported
    fun processSocNetBtn(
        secNet: SocNetType,
        providers: List<ProviderData>
    ): Boolean {

        // Takes the first provider whose id equals the network's id. For example, if a provider's
        // id equals SocNetType.VK.id, socNetIds[VK] is set to that id as a string and true is
        // returned. If nothing matches, nothing is stored and the result is false.
        val provider = providers.find { it.id == secNet.id }

        provider?.id?.let {
            bone.socNetIds[secNet] = it.toString()
        }

        return provider != null
    }

    private fun offerEmailsFromDevice(context: Context) {

        // A new client is created on every call, which also initialises the lateinit field.
        credentialsClient = Credentials.getClient(context)

        // The picker offers only Google accounts with email identifiers and shows a cancel button.
        val hintRequest = HintRequest.Builder()
            .setHintPickerConfig(
                CredentialPickerConfig.Builder()
                    .setShowCancelButton(true)
                    .build()
            )
            .setEmailAddressIdentifierSupported(true)
            .setAccountTypes(IdentityProviders.GOOGLE)
            .build()

        val intent = credentialsClient.getHintPickerIntent(hintRequest)
        // If the picker cannot be launched, the failure is only logged and the email field stays
        // unchanged.
        try {
            startIntentSenderForResult(
                intent.intentSender,
                HINT_REQUEST_CODE, null, 0, 0, 0, null
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.d("LoginFragment", "Could not start hint picker Intent", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("#test", "onActivityResult: ! resultCode: $resultCode, requestCode: $requestCode")
        // A cancelled picker returns a result code other than RESULT_OK and is ignored, as is any
        // other request code.
        if (resultCode == RESULT_OK && requestCode == HINT_REQUEST_CODE) {
            data?.let {
                val credential = it.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                credential?.let {
                    // For a hint request, the credential id carries the chosen email.
                    val email = it.id

                    setUserEmail(email)
                }
            }
        }
    }

    private fun setUserEmail(email: String) {
        binding.emailEditText.setText(email)
        // Clicking submit triggers its listener, which hides the keyboard and calls continueLogin,
        // so a picked email is validated and checked without a second tap.
        binding.enterEmailSubmitButton.performClick()
    }

    private fun validateEmail(): Boolean {
        // Clearing focus and hiding the keyboard happen before validation, whatever its outcome.
        binding.emailEditText.clearFocus()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)!!
            .hideSoftInputFromWindow(binding.emailEditText.windowToken, 0)

        val validator = StringIsEmailValidator(binding.emailTextBox)
        // A fresh validator is attached to the text box so the form checks that field with it.
        binding.emailTextBox.validator = validator

        form = Form(arrayOf(binding.emailTextBox), ComplexFormValueValidator(arrayOf(validator)))

        // isValid is a nullable Boolean, so only an explicit true saves the email. A null result
        // from the form becomes false.
        return form?.formValidate().also { isValid ->
            if (true == isValid) {
                context?.hideKeyboard()
                bone.saveEmail(binding.emailTextBox.value as String)
            }
        } ?: false
    }
}
