/*
 * Drives a paywall screen that offers one purchasable product and tracks subscription checks
 * around buying and signing in. On creation it publishes Loading, then either the product already
 * held by purchaseService or a freshly fetched one, into subscriptionState, and afterwards follows
 * replacements of that product. startBuy and startLogin are public flags read when the bone
 * regains primacy: they trigger a subscription re-check or reset the buy button's pending state. A
 * successful authorization pops the login screens and re-checks the subscription, with results
 * published through updateSubscriptionState.
 */
package ru.lorveren.moretv.modules.onboarding

import android.util.Log
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.onboarding.ui.router.OnBoardingScreens
import ru.lorveren.moretv.purchase_api.models.PrepareProductViewState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.UpdateSubscriptionState

class PurchaseSelectionBone(

    val projectId: String? = null,

    ) : PayWallBase(), ViewModelStoreOwner, KoinComponent, AuthService.Listener {

    override val seed: () -> PurchaseSelectionFragment = { PurchaseSelectionFragment() }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val router: Router by inject()

    val analyticService: AnalyticService by inject()

    private val _subscriptionState = MutableStateFlow<PrepareProductViewState>(PrepareProductViewState.Pending)
    private val _updateSubscriptionState = MutableStateFlow<UpdateSubscriptionState>(UpdateSubscriptionState.Pending)
    /**
     * Created with no replay, so a value emitted while nothing collects buttonBuyPendingState is
     * dropped, not delivered later.
     */
    private val _buttonBuyPendingState = MutableSharedFlow<Boolean>()

    val subscriptionState: StateFlow<PrepareProductViewState> = _subscriptionState.asStateFlow()
    val updateSubscriptionState: StateFlow<UpdateSubscriptionState> = _updateSubscriptionState.asStateFlow()
    val buttonBuyPendingState: SharedFlow<Boolean> = _buttonBuyPendingState.asSharedFlow()

    /**
     * Stays null until the initial load below finishes; while null, the product-state collector
     * ignores every emission, so the first product always comes from the launch block.
     */
    var currentProduct: Product? = null

    var startBuy = false
    var startLogin = false

    init {
        authService.listeners.addDelegate(this)

        purchaseService
            .availableForBuyProductState
            .filterNotNull()
            // Only react to a product that replaces an already loaded one
            .filter { currentProduct != null && it != currentProduct }
            .onEach { product ->
                currentProduct = product
                _subscriptionState.emit(
                    PrepareProductViewState.Success(product, purchaseService.activeSubscription != null)
                )
            }
            .launchIn(this)

        launch {
            _subscriptionState.emit(PrepareProductViewState.Loading)

            var product = purchaseService.availableForBuyProduct
            val subscription = purchaseService.activeSubscription

            // A product already held by purchaseService skips the fetch, and the Success flag
            // comes from whether activeSubscription is set.
            if (product != null) {
                _subscriptionState.emit(PrepareProductViewState.Success(product, subscription != null))
                currentProduct = product
                return@launch
            }

            // Fetch path: a null product publishes Error and leaves currentProduct null, so later
            // product updates keep being filtered out.
            product = purchaseService.fetchAvailableProduct()
            val eligible = purchaseService.checkActiveSubscription()

            _subscriptionState.emit(
                when (product) {
                    null -> PrepareProductViewState.Error
                    else -> PrepareProductViewState.Success(product, eligible)
                }
            )

            currentProduct = product
        }
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        Log.d("#test-paywall", "onStateChange: $state")
        (state as? Primacy)?.let {
            // Only a Primacy state whose value is true passes; any other state, or primacy false,
            // does nothing here.
            if (!it.value) return@let
            if (startBuy) {
                // The flag is cleared before checking, so a later primacy change does not repeat
                // the check.
                startBuy = false
                checkSubscription(false)
            }
            if (startLogin) {
                startLogin = false
                // emit suspends, so it runs in a coroutine; false is sent to the buy button's
                // pending state.
                launch {
                    _buttonBuyPendingState.emit(false)
                }
            }
        }
    }

    fun navigateToChooseProjects() {
        router.navigateTo(OnBoardingScreens.ChooseProjects)
    }

    /**
     * afterAuth is passed unchanged into Done, letting collectors tell a check after login (true)
     * from one after a purchase (false).
     */
    internal fun checkSubscription(afterAuth: Boolean) {
        launch(Dispatchers.IO) {
            _updateSubscriptionState.emit(UpdateSubscriptionState.Loading)
            val subscription = purchaseService.checkActiveSubscription()
            _updateSubscriptionState.emit(UpdateSubscriptionState.Done(subscription, afterAuth))
        }
    }

    /**
     * Logout events are ignored. Without startLogin, only this paywall is popped. With startLogin,
     * one goBack follows per screen the login flow may have opened: one if the personal data
     * agreement is enabled, one for a new user or base auth, and one always; for example,
     * agreement enabled plus a new user gives three calls.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        launch(Dispatchers.Main) {
            if (!isLogged) return@launch
            if (!startLogin) {
                goBack()
            } else {
                // Close the screens opened by the login flow
                if (preferencesStorageRepository.isPersonalDataAgreementEnabled()) {
                    goBack()
                }
                if (isNewUser || isBaseAuth) {
                    goBack()
                }
                goBack()
                startLogin = false
            }
            // checkSubscription launches its own IO coroutine and returns at once, so this block
            // only changes where that launch is issued.
            withContext(Dispatchers.IO) {
                checkSubscription(true)
            }
        }
    }
}
