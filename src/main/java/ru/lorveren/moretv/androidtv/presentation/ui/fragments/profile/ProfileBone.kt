/*
 * Drives a profile screen as a Phalanx whose seed builds ProfileFragment. On construction it
 * registers as an auth listener and reads a stored paywall setting on IO. It also starts an IO
 * fetch of a purchasable product when the purchase service has neither a product nor an active
 * subscription. It then mirrors three purchase-service flows into read-only StateFlows the
 * fragment can collect. All its coroutines run in its own scope, which onOrphaned cancels before
 * the parent teardown. Navigation methods present or show child bones for logout, developer tools,
 * registration, privacy agreement and account removal, and changes to code call notifyChange so
 * the view redraws.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.LeftNavigationWrist
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.LogoutConfirmBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.developers.DeveloperBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount.SuccessRemoveAccountBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount.WarningRemoveAccountBone
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.privacy_agreement.presentation.PrivacyAndAgreementBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.register_login.analytics.AuthClickEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowBone
import ru.lorveren.moretv.user_api.UserService

class ProfileBone() : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO), LeftNavigationWrist.Listener,
    AuthService.Listener {

    val userService by instance<UserService>()
    private val authService by instance<AuthService>()
    private val purchaseService by instance<PurchaseService>()
    private val analyticService by instance<AnalyticService>()
    private val preferencesStorageRepository by instance<PreferencesStorageRepository>()

    var focusedCardCGRect: Rect? = null

    var authCardIsFocused: Boolean = false

    /**
     * Set from an IO coroutine in init, so it reads false until the preferences lookup finishes;
     * it becomes true only when stored info exists and its canShowWink returns true.
     */
    var canShowWinkPaywall = false
        private set
    var isApplicationMinimized: Boolean = false
        set(v) {
            field = v
            if (v.not()) {
                code = ""
            }
        }

    private val _availableForBuyProductState: MutableStateFlow<Product?> = MutableStateFlow(null)
    private val _subscriptionState: MutableStateFlow<PaymentSubscriptionV3?> = MutableStateFlow(null)
    private val _purchaseServiceIsUpdatingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val availableForBuyProductState = _availableForBuyProductState.asStateFlow()
    val subscriptionState = _subscriptionState.asStateFlow()
    val purchaseServiceIsUpdating = _purchaseServiceIsUpdatingState.asStateFlow()


    init {
        authService.listeners.addDelegate(this)
        // The fetch is skipped when either value is already known, for example when a subscription
        // is active.
        if (purchaseService.availableForBuyProduct == null && purchaseService.activeSubscription == null) {
            launch(Dispatchers.IO) { purchaseService.fetchAvailableProduct() }
        }

        launch(Dispatchers.IO) {
            val tvWinkInfo = preferencesStorageRepository.getTVWinkOnProfileScreen()
            canShowWinkPaywall = tvWinkInfo != null && tvWinkInfo.canShowWink()
        }

        // These collectors run in this bone's scope and stop when onOrphaned cancels it; each
        // emitted value is forwarded into the matching private MutableStateFlow.
        purchaseService.availableForBuyProductState
            .onEach { _availableForBuyProductState.emit(it) }
            .launchIn(this)

        purchaseService.activeSubscriptionState
            .onEach { _subscriptionState.emit(it) }
            .launchIn(this)

        // True only while the service state is Pending; any other state emits false.
        purchaseService.serviceChangedState
            .onEach { _purchaseServiceIsUpdatingState.emit(it is PurchaseService.PurchaseServiceState.Pending) }
            .launchIn(this)
    }

    var isHandleFocuses: Boolean = true

    override val seed: () -> ProfileFragment = { ProfileFragment() }

    /**
     * Turns focus handling off when leaving through the left navigation; nothing in this class
     * sets it back to true.
     */
    override fun willBeTransitionFromWrist() {
        isHandleFocuses = false
    }

    /**
     * Only a logout (isLogged false) is handled: code is cleared on Main, and notifyChange is
     * called again after the setter's own notification.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        if (!isLogged) {
            launch(Dispatchers.Main) {
                code = ""
                notifyChange()
            }
        }
    }

    override fun onOrphaned() {
        // Cancelling first stops pending IO work and the flow collectors before the bone is
        // detached.
        cancel()
        super.onOrphaned()
    }

    // region AOSP auth

    var code: String = ""
        set(value) {
            field = value
            notifyChange()
        }

    // endregion


    internal fun openDeveloperScreen() {
        present(DeveloperBone())
    }

    fun logout() {
        present(LogoutConfirmBone())
    }

    private val currentUser get() = userService.currentUser
    /**
     * A missing user and an anonymous user both count as not logged in.
     */
    fun isNotLogged() = currentUser == null || currentUser?.isAnonymous == true

    /**
     * Both callbacks given to RegisterFlowBone lead to the same success handling; the analytics
     * event is posted after the flow is shown.
     */
    fun openRegisterFlow() {
        show(RegisterFlowBone(
            { onAospAuthSuccess() },
            { onAospAuthSuccess() }
        ))

        analyticService.post(AuthClickEvent())
    }

    /**
     * Reads the agreement setting on IO, then switches to Main before showing the privacy bone; if
     * the setting is off, nothing is shown.
     */
    private fun onAospAuthSuccess() {
        launch(Dispatchers.IO) {
            with(preferencesStorageRepository) {
                if (isPersonalDataAgreementEnabled()) {
                    withContext(Dispatchers.Main) {
                        show(PrivacyAndAgreementBone())
                    }
                }
            }
        }
    }

    // region RemoveAccount

    fun showWarningRemoveAccount() {
        present(
            WarningRemoveAccountBone(
                onRemoveSuccess = {
                    showSuccessRemoveAccountDialog()
                }
            )
        )
    }

    /**
     * Runs as the warning bone's success callback and switches to Main, so presenting and
     * notifyChange happen there whatever thread called it.
     */
    private fun showSuccessRemoveAccountDialog() {
        launch(Dispatchers.Main) {
            present(
                SuccessRemoveAccountBone()
            )

            notifyChange()
        }
    }

    // endregion

}
