/*
 * Lets the signed-in user attach an email address: it checks whether the address is already
 * registered, saves it to the server, and reports progress to the view through four streams. These
 * streams carry the days count for the subtitle, the save button's enabled flag, one-shot save
 * results and error messages. The methods do not call one another, so the view decides their
 * order, such as checking before saving and navigating after a Success. Dependencies come from
 * both Koin and Kodein.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.MailConfirmationMotivationPromoEvent
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.api.UserSaveMailInterface
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.user_api.createUser

class MailConfirmMotivationAddBone(days: Int) : Phalanx(),
    KoinComponent,
    KodeinGlobalAware,
    CoroutineScope by EntityScope() {

    companion object {
        /**
         * Negative, so it cannot be confused with an HTTP status code in AddEmailViewState.Error.
         */
        const val NETWORK_ERROR = -1
        const val EXISTING_EMAIL = "Такой Email уже привязан"
    }

    override val seed: () -> MailConfirmMotivationAddFragment = { MailConfirmMotivationAddFragment.newInstance() }

    private val userService by inject<UserService>()
    private val apiInterface by inject<UserSaveMailInterface>()
    private val authService by instance<AuthService>()
    private val analyticService by instance<AnalyticService>()

    /**
     * Held as a StateFlow, so a late collector of subtitleDays still gets the current days value
     * straight away.
     */
    private val _subtitleDays = MutableStateFlow(days)
    val subtitleDays = _subtitleDays.asSharedFlow()

    private val _saveButtonState = MutableStateFlow(false)
    val saveButtonState = _saveButtonState.asStateFlow()

    /**
     * Buffered until collected, so a state sent while nothing is collecting is still delivered
     * once when collection resumes, and never again to a later collector.
     */
    private val _saveEmailState = Channel<AddEmailViewState>(Channel.UNLIMITED)
    val saveEmailState = _saveEmailState.receiveAsFlow()

    /**
     * Has no replay or buffer, so a message emitted while no collector is active is dropped.
     */
    private val _emailErrorState = MutableSharedFlow<String>()
    val emailErrorState = _emailErrorState.asSharedFlow()

    /**
     * Runs the auth check on Dispatchers.Default; a true result also pushes the existing-email
     * error and disables the save button before returning.
     */
    suspend fun checkEmailRegistered(email: String): Boolean {
        val isRegistered = withContext(Dispatchers.Default) {
            authService.validateEmail(email)
        }
        if (isRegistered)
            setError(EXISTING_EMAIL)

        return isRegistered
    }

    /**
     * Sends the message first and then disables the button; emit waits for every active collector
     * to take the message before returning.
     */
    suspend fun setError(errorMessage: String) {
        _emailErrorState.emit(errorMessage)
        _saveButtonState.emit(false)
    }

    fun saveEmail(email: String) {
        // With no current user it returns without sending any state, so the view gets no Loading
        // or Error.
        val currentUser = userService.currentUser ?: return
        launch(Dispatchers.IO) {
            try {
                _saveEmailState.send(AddEmailViewState.Loading)
                val response = apiInterface.updateEmail(
                    user = currentUser.createUser(email)
                )
                if (response.isSuccessful) {
                    _saveEmailState.send(AddEmailViewState.Success(email))
                } else {
                    // A non-2xx reply passes its status code, for example 409, as the error.
                    _saveEmailState.send(AddEmailViewState.Error(response.code()))
                }
            } catch (e: Exception) {
                _saveEmailState.send(AddEmailViewState.Error(NETWORK_ERROR))
            }
        }
    }

    /**
     * Posts a promo analytics event that carries only the default block and the save name, with no
     * email.
     */
    fun sendSaveEvent() {
        analyticService.post(
            MailConfirmationMotivationPromoEvent(
                block = MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventBlock.DEFAULT.value,
                name = MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventName.DAYS_SAVE.value
            )
        )
    }

    /**
     * Pushes the verify bone for the given email onto this bone's navigation.
     */
    fun navigateToVerifyScreen(email: String) {
        show(MailConfirmMotivationVerifyBone(email))
    }
}
