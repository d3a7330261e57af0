/*
 * Coordinates the root navigation holder: double-press back exit, the order of startup popups, and
 * when the paywall is shown. On construction it registers itself with the purchase service and the
 * popup-priority repository, increments the launch count, resets some main-screen preferences, and
 * starts two flow collectors. The first decides from subscription, product and service state when
 * to present the paywall. The second fetches a remote setting for trial subscriptions that have
 * isMapPayment set. Popup priorities arrive through popupPriorityUpdated, which either handles
 * each one or skips it with nextPopupPriority. While featuring is on screen, the paywall waits in
 * showPaywallFunction.
 */
package ru.lorveren.moretv.navigation

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.Wrist
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.processBackPress

import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.canShowPaywall
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.extensions.incrementLaunchCount
import ru.lorveren.moretv.common.extensions.setPaywallShown
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingRepository
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriority
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityListener
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepository
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.types.FirstLvlBone
import ru.lorveren.moretv.core_ui_bone_mobile.BottomTabBarHolder
import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.remote_config.domain.RemoteConfigRepository

class RootBone(root: Bone) : BottomTabBarHolder(root),
    Wrist.Listener,
    Finger.Listener,
    Spine.Listener,
    KodeinGlobalAware,
    PurchaseService.Listener,
    PopupPriorityListener,
    CoroutineScope by EntityScope(Dispatchers.IO),
    KoinComponent {

    /**
     * Has no replay or buffer, so an emission made while nothing is collecting
     * googleAppUpdateCheckState is dropped.
     */
    private val _googleAppUpdateCheckState = MutableSharedFlow<Unit>()
    val googleAppUpdateCheckState = _googleAppUpdateCheckState.asSharedFlow()

    /**
     * Time in milliseconds of the last back press that reached the exit check. A value of 0 means
     * no press, so the first press is always more than 3000 ms after it.
     */
    private var lastExitTry: Long = 0

    /**
     * Set while the featuring dialog is up. navigateToSubscriptionScreen reads it and defers the
     * paywall until featuring is closed.
     */
    private var isFeaturingShowingNow = false
    var isHaveToShowFeaturing = false

    private val purchaseService: PurchaseService by instance()
    private val appSettingsService: AppSettingsService by instance()
    private val featuringRepository: FeaturingRepository by instance()
    val preferencesStorageRepository: PreferencesStorageRepository by instance()
    private val popupPriorityRepository: PopupPriorityRepository by instance()
    private val remoteConfigRepository: RemoteConfigRepository by inject()

    var mustShowVersionUpdateDialogOnResume: Boolean = false

    var isFinishing = false

    /**
     * Pending paywall action. The action sets this field back to null when it runs, so it presents
     * the paywall at most once per assignment.
     */
    private var showPaywallFunction: (() -> Unit)? = null

    fun dropExitStatus() {
        lastExitTry = 0
    }

    /**
     * Any navigation switch resets the exit timer, so the next back press starts a new 3-second
     * window.
     */
    override fun fingerSwitched(transition: Wrist.TransitionType) {
        dropExitStatus()
    }

    override fun phalanxSwitched(transition: Finger.TransitionType) {
        dropExitStatus()
    }

    override fun boneSwitched(transition: Spine.TransitionType) {
        dropExitStatus()
    }

    /**
     * Returns false right away if processBackPress() returns false. Otherwise it compares the time
     * since the previous press. With lastExitTry at 0, a press at 10000 gives a gap of 10000,
     * which is over 3000, so preExitCallback runs and the result is false. A second press at 11500
     * gives a gap of 1500, so the result is true.
     */
    fun processBack(preExitCallback: (() -> Unit)): Boolean {
        if (processBackPress().not()) return false

        val currentTry = lastExitTry
        lastExitTry = System.currentTimeMillis()

        return if (lastExitTry - currentTry > 3_000) {
            preExitCallback()
            false
        } else true
    }

    fun incrementSessionCountIfNeeded() {
        // Increments the session counter only when isSkipSession is set.
        if (RatingVideoProgressController.isSkipSession) RatingVideoProgressController.sessionNum += 1
    }

    fun showFeaturing() {
        Log.d("#root", "showFeaturing!")
        // If there is no actual featuring, it is treated as already shown. That still runs any
        // pending paywall and advances the popup queue.
        if (featuringRepository.actualFeaturing != null) {
            Log.d("#root", "showFeaturing!!")
            isFeaturingShowingNow = true
            (sibling as RootActivity).showFeaturing()
        } else {
            Log.d("#root", "showFeaturing!!!")
            markFeaturingAsShowed()
        }
    }

    /**
     * Clears the flag, then runs the deferred paywall if one is waiting, then moves the popup
     * queue on.
     */
    fun markFeaturingAsShowed() {
        featuringRepository.markAsShowed()
        isFeaturingShowingNow = false
        showPaywallFunction?.invoke()
        nextPopupPriority()
    }

    /**
     * Unlike markFeaturingAsShowed, this neither marks the featuring in the repository nor
     * advances the popup queue.
     */
    fun onFeaturingDialogClosed() {
        isFeaturingShowingNow = false
        showPaywallFunction?.invoke()
    }

    init {
        persistSibling = true
        purchaseService.listeners.addDelegate(this)
        popupPriorityRepository.listeners.addDelegate(this)

        appSettingsService.incrementLaunchCount()

        // These flags are reset on every construction, off the main thread.
        launch(Dispatchers.IO) {
            preferencesStorageRepository.savePrimitive(PreferenceScheme.FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN, false)
            preferencesStorageRepository.savePrimitive(PreferenceScheme.FIELD_HIDE_OFFER_MODIFIER_ON_MAIN_SCREEN, false)
            preferencesStorageRepository.setShowAvodPopup(true)
        }

        // combine recomputes whenever any of the three states changes. The result is true only
        // when there is no active subscription, a trial product is available, the service is
        // Ready, canShowPaywall() allows it, and the Wrist's active bone is a Finger whose
        // fingertip is a FirstLvlBone with canShowOffer set. A failed cast anywhere gives false.
        combine(
            purchaseService.activeSubscriptionState,
            purchaseService.availableForBuyProductState,
            purchaseService.serviceChangedState
        ) { activeSubscription, availableForBuyProduct, serviceState ->
            activeSubscription == null &&
                    availableForBuyProduct != null &&
                    availableForBuyProduct.isTrialType &&
                    serviceState is PurchaseService.PurchaseServiceState.Ready &&
                    appSettingsService.canShowPaywall() &&
                    (skull as? Wrist)?.activeBone?.let {
                    if (it is Finger) {
                        (it.fingertip as? FirstLvlBone)?.canShowOffer ?: false
                    } else false
                } ?: false
        }.filter { it }
            .onEach {
                // Each true recomputation passes the filter and reaches this call.
                navigateToSubscriptionScreen()
            }
            .launchIn(this)

        // Only non-null subscriptions that are trials with isMapPayment set trigger the fetch.
        purchaseService.activeSubscriptionState.filterNotNull()
            .filter { it.isTrial && it.isMapPayment }
            .onEach {
                remoteConfigRepository.fetchSetting("wheelOfFortune")
            }
            .launchIn(this)
    }

    /**
     * Switches to Main because presenting a bone touches the UI. It builds the action first, so
     * featuring can run it later.
     */
    private fun navigateToSubscriptionScreen() {
        launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    showPaywallFunction = {
                        appSettingsService.setPaywallShown(true)
                        showPaywallFunction = null
                        present(PaywallBone())
                    }
                    // If featuring is showing, the action stays stored until markFeaturingAsShowed
                    // or onFeaturingDialogClosed invokes it.
                    if (isFeaturingShowingNow.not()) showPaywallFunction?.invoke()
                }

            } catch (e: Exception) {
                // Any exception while presenting is shown as an alert instead of escaping the
                // coroutine.
                e.erased().alert(ExceptionAlertType.Alert())
            }
        }
    }

    /**
     * These purchase and popup listener callbacks need no handling here.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {}
    override fun purchasesActualized() {}
    override fun purchaseCanceled() {}
    override fun errorBillingUnavailable() {}
    override fun allPopupShowed() {}

    /**
     * Each branch either handles the priority or skips it by advancing the queue.
     * SubscriptionOffer and EmailGift do nothing, so the queue waits until some caller runs
     * nextPopupPriority. EmailGift is matched by equality rather than by type.
     */
    override fun popupPriorityUpdated(priority: PopupPriority) {
        Log.d("#root", "popupPriorityUpdated: $priority")
        when {
            // Emits inside a coroutine because emit is a suspending call.
            priority is PopupPriority.AndroidNewVersion -> launch(Dispatchers.IO) {
                _googleAppUpdateCheckState.emit(Unit)
            }
            priority is PopupPriority.SurveyBanner -> {
                popupPriorityRepository.nextPopupPriority()
            }
            priority is PopupPriority.Featuring -> {
                Log.d("#root", "popupPriorityUpdated: isHaveToShowFeaturing: $isHaveToShowFeaturing")
                // Featuring is shown only when isHaveToShowFeaturing is set. Otherwise this
                // priority is skipped.
                if (isHaveToShowFeaturing) {
                    showFeaturing()
                } else {
                    popupPriorityRepository.nextPopupPriority()
                }
            }
            priority is PopupPriority.SubscriptionOffer -> {}
            priority == PopupPriority.EmailGift -> {}
            else -> {
                popupPriorityRepository.nextPopupPriority()
            }
        }
    }

    /**
     * Lets callers outside this class advance the popup queue, for example after dismissing a
     * popup this class left pending.
     */
    fun nextPopupPriority() {
        popupPriorityRepository.nextPopupPriority()
    }

    fun fetchRemoteConfig() {
        remoteConfigRepository.fetchSettings()
    }
}
