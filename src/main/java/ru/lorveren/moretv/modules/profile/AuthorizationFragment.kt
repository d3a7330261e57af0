/*
 * Handles the password step of sign-in: it checks the entered password, hands it to the bone to
 * authorize and mirrors the bone's request state on the login button. Login taps go through
 * validatePassword, which stores the password on the bone and calls authorizeUser. The
 * authRequestState flow then turns pending off on Done or Error, and shows a popup on Error. A
 * promo block is set up separately from a setting loaded on the IO dispatcher. Every analytics
 * event goes through the injected AnalyticService.
 */
package ru.lorveren.moretv.modules.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentAuthorizationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.analytics.events.EventName
import ru.lorveren.moretv.analytics.events.ToWinkFromAuthEvent
import ru.lorveren.moretv.analytics.events.name
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PassRestoreEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SignUpPassContinueEvent
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.core_ui_mobile.form.ComplexFormValueValidator
import ru.lorveren.moretv.core_ui_mobile.form.Form
import ru.lorveren.moretv.core_ui_mobile.form.PasswordFieldValidator
import ru.lorveren.moretv.data.model.local.riddler.ToWinkFromRegistration
import ru.lorveren.moretv.ui.popup.show

class AuthorizationFragment :
    BaseFragment<AuthorizationBone>(R.layout.fragment_authorization),
    KodeinGlobalAware, CoroutineScope by EntityScope() {

    private val binding by viewBinding<FragmentAuthorizationBinding>()
    private val analyticService: AnalyticService by instance()
    /**
     * Rebuilt on every login tap by validatePassword, so it only ever wraps the current validator;
     * null until the first tap.
     */
    private var form: Form? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            this@AuthorizationFragment.addNavigationToToolbar(
                authorizationToolbar,
                ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white
            )

            authorizationToolbar.applyStatusBarOffset()

            // An empty listener still makes the root clickable, so taps on blank areas are
            // consumed here instead of reaching views behind the fragment.
            rootLayout.setOnClickListener {}

            passwordTextBox.endIconImageButton.setOnClickListener {
                passwordTextBox.changePasswordVisibility()
            }

            loginButton.setOnClickListener {
                validatePassword()
            }

            /**
             * Hack for change z-position
             */
            view.z = 22f

            passwordRecovery.setOnClickListener {
                analyticService.post(
                    PassRestoreEvent()
                )
                // The pending state set here is cleared once the recovery request returns.
                lifecycleScope.launch(Dispatchers.Main) {
                    loginButton.setPending(true)
                    try {
                        bone.recoverPassword()
                    } finally {
                        loginButton.setPending(false)
                    }
                }
            }

            // Focus alone does not open the keyboard, so it is requested explicitly; if there is
            // no activity or no InputMethodManager, nothing happens.
            authorizationPassword.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.showSoftInput(authorizationPassword, 0)
                }
            }

            // Collected only while the view lifecycle is at least STARTED and cancelled with the
            // view, so binding is never touched after the view is destroyed.
            bone.authRequestState
                .onEach { state ->
                    when (state) {
                        is AuthRequestState.Loading -> {
                            binding.loginButton.setPending(true)
                        }
                        is AuthRequestState.Done -> {
                            binding.loginButton.setPending(false)
                        }
                        is AuthRequestState.Error -> {
                            // The popup is raised before pending is cleared, so the button spins
                            // until the error is on screen.
                            showErrorDialog(state.exception)
                            binding.loginButton.setPending(false)
                        }
                    }

                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        initSettingsToWink()
    }

    /**
     * The setting is loaded on IO and applied on Main; if loadRiddlerSetting returns null, the
     * block keeps whatever visibility the layout gave it.
     */
    private fun initSettingsToWink(){
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val settings: ToWinkFromRegistration?= bone.loadRiddlerSetting()
            settings ?: return@launch
            withContext(Dispatchers.Main) {
                binding.winkMore.visibility = if (settings.active) View.VISIBLE else View.GONE
                binding.winkMore.tvTitle = settings.title
                binding.winkMore.btnActive = settings.buttonText
                // Checked after visibility is set, so the Auto event fires only when active is
                // true and every ancestor is visible too.
                if (binding.winkMore.isShown)
                    analyticService.post(ToWinkFromAuthEvent(EventName.Auto.name()))
                if( settings.link.isNotEmpty() && settings.link.startsWith("http") )
                    binding.winkMore.setOnClickListenerBtn {
                        analyticService.post(ToWinkFromAuthEvent(EventName.Click.name()))
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(settings.link)))
                    }
            }
        }
    }

    /**
     * Switches to the main dispatcher, so callers on any thread can put an error under the
     * password field.
     */
    fun showError(error: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.passwordTextBox.error = error
        }
    }

    /**
     * Fresh validator and form on each tap; on a failed check nothing is sent and the button stays
     * enabled.
     */
    private fun validatePassword() {
        val loginValidator = PasswordFieldValidator(binding.passwordTextBox)
        binding.passwordTextBox.validator = loginValidator
        form = Form(
            arrayOf(binding.passwordTextBox),
            ComplexFormValueValidator(arrayOf(loginValidator)),
        )
        if (form?.formValidate() == true) {
            analyticService.post(
                SignUpPassContinueEvent()
            )
            context?.let { it.hideKeyboard() }
            // Pending is set at once rather than waiting for Loading; it is cleared by the Done or
            // Error branch of the state collector.
            binding.loginButton.setPending(true)
            // The password must be on the bone before authorizeUser runs, since the call takes no
            // argument.
            bone.password = binding.passwordTextBox.value as String
            bone.authorizeUser()
        }
    }

    /**
     * AuthRequired and NetworkNotAvailable each get their own message; any other exception gets a
     * generic one, and the single OK button only dismisses the popup.
     */
    private fun showErrorDialog(exception: Exception) {
        PopupData(
                icon = R.drawable.ic_warning_sign_48dp,
                title = "Ошибка",
                description =
                when (exception) {
                    is ApiFixedError.AuthRequired -> "Неправильный логин или пароль"
                    is ApiFixedError.NetworkNotAvailable -> "Ошибка сети"
                    else -> "Что-то пошло не так"
                },
                buttons = arrayOf(PopupDataButton("OK", PopupButtonTypes.POSITIVE) {})
            ).show(bone)
    }


}
