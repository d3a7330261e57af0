/*
 * Drives the main screen: it supplies widget layouts to the shelf grid and turns purchase, user,
 * remote-setting and popup-queue state into flows that the MainFragment created by `seed`
 * collects. The init block registers this bone as a listener on several services and starts flow
 * pipelines. These copy service state into private MutableStateFlows, combine them into derived
 * flags such as subscribe-button visibility or the trial-widget grid parameter, and refetch or
 * recalculate the grid when those change. Popups are shown in turn through
 * popupPriorityRepository: each handler calls nextPopupPriority when its popup closes or has
 * nothing to show, and allPopupShowed unlocks the offer-modifier screen. All coroutines run in
 * entityScope; primacy changes start and stop the offer and promo-tariff observers, and onOrphaned
 * removes the listeners and cancels the scope.
 */
package ru.lorveren.moretv.modules.main

import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.analytics.firebase.remote.RemoteConfigRepository as FirebaseRemoteConfigRepository
import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.beholder.domain.ScrobblingService
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.MailConfirmationMotivationPromoEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventBlock
import ru.lorveren.moretv.common.analytics.appmetrica.events.MailConfirmationMotivationPromoEvent.Companion.MailConfirmationMotivationPromoEventName
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.TrialWidgetOnMainScreenClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.TrialWidgetOnMainScreenEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.ModifierAvailableEvent
import ru.lorveren.moretv.common.eventbus.AppEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.models.ButtonSubscribe
import ru.lorveren.moretv.common.models.MailConfirmMotivationSettings
import ru.lorveren.moretv.common.models.Slide
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.subscription.network.EmailConfirmationOfferModifierRequest
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriority
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityListener
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.EmojiWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrialWidgetItem
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl
import ru.lorveren.moretv.common.widgets_new.layouts.core.widgets
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.core.types.FirstLvlBone
import ru.lorveren.moretv.emoji.analytics.ClickEmojiBannerEvent
import ru.lorveren.moretv.emoji.ui.emojiSlider.EmojiBone
import ru.lorveren.moretv.im_lucky.LuckyWidgetItem
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetScreenClickEvent
import ru.lorveren.moretv.im_lucky.domain.usecase.GetProjectsWidgetUseCase
import ru.lorveren.moretv.modules.mailConfirmMotivation.MailConfirmMotivationAddBone
import ru.lorveren.moretv.modules.mailConfirmMotivation.MailConfirmMotivationPopupListener
import ru.lorveren.moretv.modules.main.controllers.ContinueWatchingMiniWidgetController
import ru.lorveren.moretv.modules.main.controllers.PromoLongTermTariffController
import ru.lorveren.moretv.modules.tv.StreamPlaybackController
import ru.lorveren.moretv.modules.tv.WithStreamPlaybackController
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.navigation.router.RootRouter
import ru.lorveren.moretv.payment.notification.analytics.PaymentInAppNotificationClickEvent
import ru.lorveren.moretv.payment.notification.analytics.PaymentInAppNotificationShowEvent
import ru.lorveren.moretv.payment.notification.domain.ObservePaymentNotificationViewInfoUseCase
import ru.lorveren.moretv.payment.notification.domain.PaymentNotificationViewInfo
import ru.lorveren.moretv.presentation.FavoritesBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.remote_config.domain.RemoteConfigRepository
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.notification.domain.interactors.PrepareProjectsInteractor
import ru.lorveren.moretv.subscription.notification.domain.interactors.SubscriptionNotificationWidgetInteractor
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyDigestSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyDistributorsSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyPlaybackSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectsSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummySliderSection
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DigestsCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCardsSize
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectsHorizontalList
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ResumePlaybackCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.models.InFavoritesItem
import ru.lorveren.moretv.ui.widgets_new.models.PlaybackItemDelete
import ru.lorveren.moretv.ui.widgets_new.models.SliderWithPosition
import ru.lorveren.moretv.ui.widgets_new.widgets.FavoritesProjectsWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.ResumePlaybackCollectionWidget
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.modules.main.openWebviewPayment as openWebviewPaymentOnMain
import ru.lorveren.moretv.modules.main.popupPriorityUpdated as popupPriorityChanged

/**
 * Shelf-based bone for the main screen whose grid loader calls loadWidgets for each partial load.
 * It scrolls with analytics under "main" and starts with the placeholder layout from
 * getDefaultGrid, which lives in the companion because it is needed before the instance exists. It
 * receives purchase, user, auth, popup-queue and mail-popup callbacks, and runs its coroutines in
 * entityScope through its CoroutineScope implementation.
 */
class MainBone : ShelfBone(
    holder = GridHolder(V2PartialGrid({ loadWidgets(it) }), ProjectsScrollListenerAnalyticsImpl("main")),
    defaultGrid = getDefaultGrid(),
    insets = MainBoneInsets(),
    24
), PurchaseService.Listener, UserService.Listener, AuthService.Listener, WithStreamPlaybackController,
    FirstLvlBone, ScrollableToTop, MailConfirmMotivationPopupListener, PopupPriorityListener, CoroutineScope,
    KoinComponent {

    // Owns every coroutine started with launch or launchIn(this) in this class, since
    // coroutineContext delegates to it; cancelled in onOrphaned.
    private val entityScope: CoroutineScope = EntityScope()
    // Reused as the screen label by analyticsHandler, the mail-confirmation events and the
    // lucky-widget event.
    override val analyticsScreenName: String = "main"
    // Maps layout classes to the labels used when shelf visibility is reported;
    // ProjectsHorizontalList is mapped to an empty label.
    override var shelfVisibilityAnalyticTypes: ArrayList<Pair<KClass<out LayoutWindow>, String>> = arrayListOf(
        ResumePlaybackCollectionLayout::class to "continue_watching",
        ProjectsHorizontalList::class to "",
        DigestsCollectionLayout::class to "digests"
    )
    // Dependencies come from two containers: `instance` resolves through Kodein and `inject`
    // through Koin, both as lazy delegates resolved on first access.
    private val eventBus by instance<EventBus>()
    internal val boneRouter by inject<BoneRouter>()
    private val rootRouter by instance<RootRouter>()
    private val authService by instance<AuthService>()
    internal val userService by instance<UserService>()
    private val purchaseService by instance<PurchaseService>()
    internal val preferencesRepository by instance<PreferencesStorageRepository>()
    internal val popupPriorityRepository by instance<PopupPriorityRepository>()
    private val projectsRepository by instance<ProjectsRepository>()
    internal val scrobblingService by inject<ScrobblingService>()
    private val getProjectsWidgetUseCase by inject<GetProjectsWidgetUseCase>()
    private val remoteConfigRepository by inject<RemoteConfigRepository>()
    private val subscriptionModifierInteractor by inject<SubscriptionModifierInteractor>()
    private val observePaymentNotificationViewInfoUseCase by inject<ObservePaymentNotificationViewInfoUseCase>()

    // Receives every selected item in onItemSelect before the item is dispatched by type.
    private val analyticsHandler = AnalyticsLayoutHandler(
        screenName = analyticsScreenName,
        CompilationSource.DEFAULT,
        CompilationType.EMBEDDED
    )
    // The fragment this bone drives; each `sibling as? MainFragment` cast in this class targets
    // it, and the call is skipped when the sibling is not one.
    override val seed = { MainFragment() }
    // Created on first access, with this bone as its owner.
    override val streamPlaybackController: StreamPlaybackController by lazy { StreamPlaybackController(this) }

    // Makes `launch` and `launchIn(this)` inside this class run in entityScope, so cancelling that
    // scope stops them all.
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    private val _buttonSubscribeState = MutableStateFlow<ButtonSubscribe?>(null)
    private val _availableForBuyState = MutableStateFlow<Product?>(null)
    // Holds `!hasSubscription && hasTrialForBuy`. It is written from the init snapshot, the
    // active-subscription observer and the buyable-product observer, so each of them recomputes it
    // from the latest pair.
    private val _showButtonSubscribeState = MutableStateFlow(false)
    // Derived only by the combine in init: true when the subscribe button may show and the e-mail
    // popup is not allowed.
    private val _canShowButtonSubscribeState = MutableStateFlow(false)
    private val _hasSubscriptionState = MutableStateFlow(false)
    private val _hasTrialForBuyState = MutableStateFlow(false)
    // Has no replay and no buffer, so a link emitted while no collector is subscribed is dropped,
    // and emit suspends until the current collectors take it.
    private val _customTabsLink = MutableSharedFlow<String>()
    private val _toLandscapeOrientation = MutableSharedFlow<Unit>()
    // -1 stands for the control variant; the init combine also forces -1 when no trial product is
    // buyable or a subscription exists.
    private val _trialWidgetOnMainScreenVariantState = MutableStateFlow<Int?>(-1)
    private val _activeSubscriptionState = MutableStateFlow<PaymentSubscriptionV3?>(null)
    private val _riddlerOfferState = MutableStateFlow<RiddlerOfferScreen?>(null)
    // Mirrors the stored hide flag. observeOfferScreen sets that flag once it presents the offer,
    // so a later pass of that combine yields false.
    private val _hideOfferModifierState = MutableStateFlow(false)
    // Set true by allPopupShowed; the offer-modifier screen is presented only after this flag is
    // on.
    internal val _canShowOfferModifierState = MutableStateFlow(false)
    // Default day count shown in the mail popup title until fetchMailConfirmMotivationPopup emits
    // the subscription days from the offer modifier.
    private val _mailConfirmPopupTitleDays = MutableStateFlow(5)
    internal val _canShowEmailPopupState = MutableStateFlow(false)
    private val _showStatusBarTransparent = MutableSharedFlow<Boolean>()
    private val _paymentNotificationViewInfoState = MutableStateFlow<PaymentNotificationViewInfo?>(null)
    // Parses the JSON values of the remote settings read in fetchButtonSubscribe and
    // fetchMailConfirmMotivationPopup.
    internal val gson: Gson = GsonBuilder().create()

    // Set when the paywall is opened and reset on the next gain of primacy.
    private var buySubscriptionStart = false
    // Stays false until the first gain of primacy, so that first gain skips fetchButtonSubscribe
    // and every later gain runs it.
    private var isBoneFirstInit = false
    // Starts true, so the first gain of primacy does not refresh watched projects; it goes false
    // on each loss of primacy.
    private var isBoneActive = true
    // Passes the Kodein-resolved projectsRepository as the construction parameter for the
    // Koin-provided interactor.
    internal val projectsForNotificationWidgetInteractor by inject<PrepareProjectsInteractor> {
        parametersOf(projectsRepository)
    }
    private val subscriptionNotificationWidgetInteractor by inject<SubscriptionNotificationWidgetInteractor>(parameters = MainBoneSubscriptionNotificationWidgetInteractorParams)

    val availableForBuyState = _availableForBuyState.asStateFlow()
    val buttonSubscribeState = _buttonSubscribeState.asStateFlow()
    val canShowButtonSubscribeState = _canShowButtonSubscribeState.asStateFlow()
    val customTabsLink = _customTabsLink.asSharedFlow()
    // Backed by a StateFlow, so a new collector still gets the latest day count at once even
    // though it is exposed as a SharedFlow.
    val mailConfirmPopupTitleDays = _mailConfirmPopupTitleDays.asSharedFlow()
    val canShowEmailPopupState = _canShowEmailPopupState.asStateFlow()
    val toLandscapeOrientation = _toLandscapeOrientation.asSharedFlow()
    // Re-exposed straight from the interactor; the init block calls onWidgetShowed for each
    // non-null value.
    val subscriptionNotificationWidgetState = subscriptionNotificationWidgetInteractor.widgetInfoState
    val restorePendingStateOnNotificationWidget = subscriptionNotificationWidgetInteractor.restorePendingState
    val showStatusBarTransparent = _showStatusBarTransparent.asSharedFlow()
    internal val paymentNotificationViewInfoState = _paymentNotificationViewInfoState.asStateFlow()

    // Kept so observeOfferScreen can cancel the previous pipeline before starting a new one, and
    // so losing primacy can stop it.
    private var offerScreenShowJob: Job? = null
    // Only one timer runs at a time: startTimer cancels this job before replacing it, and
    // stopTimer clears it.
    private var timeTickJob: Job? = null
    // Read in onAuthorize to decide whether to pop back to this bone, and cleared together with
    // loginSuccess on the next gain of primacy.
    private var loginStart = false
    private var loginSuccess = false
    // Guards checkMailConfirmMotivationPopupShowed so the popup settings are fetched only once;
    // later calls only stop the timer.
    private var isMailConfirmMotivationPopupShowed = false
    var orientation = -1
    val continueWatchingMiniWidgetController by inject<ContinueWatchingMiniWidgetController>()
    // Given its own FirebaseRemoteConfigRepository built from the shared preferences and analytics
    // service; observation is started and cancelled in onStateChange and cleared in onOrphaned.
    private val promoLongTermTariffController = PromoLongTermTariffController(this, userService, analyticService, purchaseService,
        FirebaseRemoteConfigRepository(preferencesRepository, analyticService), preferencesRepository, popupPriorityRepository)

    init {
        // Each delegate added here is removed in onOrphaned, so the services stop calling this
        // bone once it is orphaned.
        purchaseService.listeners.addDelegate(this)
        authService.listeners.addDelegate(this)

        userService.multicast.addDelegate(this)

        // Takes a one-time snapshot on IO before the state observers below deliver updates. For
        // example, no active subscription plus a trial product gives hasSubscription false,
        // hasTrial true, and the subscribe button shown.
        launch(Dispatchers.IO) {
            // tryEmit on a MutableStateFlow always succeeds, so a cached button is restored
            // straight away when one is stored.
            preferencesRepository.getButtonSubscribe()?.let {
                _buttonSubscribeState.tryEmit(it)
            }
            val hasSubscription = purchaseService.activeSubscription != null
            _hasSubscriptionState.emit(hasSubscription)
            val hasTrialForBuyProduct = purchaseService.availableForBuyProduct?.isTrialType ?: false
            _hasTrialForBuyState.emit(hasTrialForBuyProduct)
            _showButtonSubscribeState.emit(!hasSubscription && hasTrialForBuyProduct)
            // A failing widget-project load is only logged, so the rest of the snapshot still
            // stands.
            try {
                getProjectsWidgetUseCase.loadWidgetProjects()
            } catch (t: Throwable) {
                Log.d("main", "getProjectsWidgetUseCase loadWidgetProjects error", t)
            }
        }

        // Recomputes the trial-widget grid parameter whenever the variant, the buyable product or
        // the subscription flag changes. Each recomputation then triggers a grid fetch.
        combine(
            _trialWidgetOnMainScreenVariantState,
            purchaseService.availableForBuyProductState,
            _hasSubscriptionState
        ) { variant, availableForBuyProduct, hasSubscription ->
            val variantChecked = if (availableForBuyProduct?.isTrialType != true || variant == -1 || hasSubscription) {
                // Posted each time the control branch is taken, not only on the first time.
                analyticService.post(TrialWidgetOnMainScreenEvent("control"))
                -1
            } else variant
            // A null variant fails the -1 test and passes through as null, so the elvis turns it
            // into -1. Example: variant 2, trial product, no subscription stores 2; the same with
            // an active subscription stores -1.
            gridParameters[GRID_PARAMETER_TRIAL_WIDGET_VARIANT] = variantChecked ?: -1
            fetchGrid()
        }.launchIn(this)

        // A missing trial-widget setting maps to -1, which the combine above treats as control.
        preferencesRepository.observeTrialWidgetOnMainScreen().onEach { trialWidgetOnMainScreen ->
            _trialWidgetOnMainScreenVariantState.emit(trialWidgetOnMainScreen?.designVariant ?: -1)
        }.launchIn(this)

        // Copies each active-subscription change into local state, then fetches the remote setting
        // that fits it. A subscription that is not auto-renewing loads
        // "subscriptionNotificationWidget", and no subscription loads "paymentInAppNotification".
        purchaseService.activeSubscriptionState.onEach {
            _activeSubscriptionState.emit(it)
            val hasSubscription = it != null
            _hasSubscriptionState.emit(hasSubscription)
            // Uses the last known trial flag rather than re-reading the product, because the
            // product has its own observer below.
            val hasTrialForBuyProduct = _hasTrialForBuyState.value
            _showButtonSubscribeState.emit(!hasSubscription && hasTrialForBuyProduct)

            try {
                if (it != null && !it.isAutoRenewing) {
                    remoteConfigRepository.fetchSetting("subscriptionNotificationWidget")
                }

                if (it == null) {
                    remoteConfigRepository.fetchSetting("paymentInAppNotification")
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.d("#main", "fetchSetting error", t)
            }
        }.catch { }.launchIn(this)

        // Keeps the trial flag, the exposed product and the button flag in step with the buyable
        // product; a null product counts as non-trial.
        purchaseService.availableForBuyProductState.onEach {
            val isTrialProduct = it?.isTrialType ?: false
            _hasTrialForBuyState.emit(isTrialProduct)
            _availableForBuyState.emit(it)
            _showButtonSubscribeState.emit(!_hasSubscriptionState.value && isTrialProduct)
        }.catch { }.launchIn(this)

        // Runs once at construction; the familiarization offer is not re-checked on later primacy
        // gains.
        fetchNewOfferIsFamiliarized()

        // Feeds the riddler offer object that observeOfferScreen requires before the offer can be
        // presented.
        MainBoneSpecialFlow(preferencesRepository.observeRiddlerSettings(), this)
            .onEach(_riddlerOfferState::emit)
            .launchIn(this)
        preferencesRepository.observeHideOfferModifier()
            .onEach(_hideOfferModifierState::emit)
            .launchIn(this)
        // Reacts only to non-null, non-empty modifier lists. The availability event is posted only
        // while no modifier is stored locally, with -1 as the user id when nobody is signed in.
        subscriptionModifierInteractor.observeOfferModifiers().filterNotNull().filter { it.isNotEmpty() }.onEach {
            if (preferencesRepository.getSubscriptionModifier() == null) {
                analyticService.post(ModifierAvailableEvent(userService.currentUser?.id ?: -1))
            }
            remoteConfigRepository.fetchSetting("subscriptionOfferModifier")
        }.launchIn(this)

        // The subscribe button yields to the e-mail popup: canShowEmailPopup true forces false;
        // otherwise the result follows showButton. distinctUntilChanged emits only real changes.
        combine(
            _canShowEmailPopupState.asStateFlow(),
            _showButtonSubscribeState.asStateFlow()
        ) { canShowEmailPopup, showButton -> !canShowEmailPopup && showButton }
            .distinctUntilChanged()
            .onEach { _canShowButtonSubscribeState.emit(it) }
            .launchIn(this)

        // Each non-null widget value is reported as shown to the interactor.
        subscriptionNotificationWidgetState.filterNotNull().onEach {
            subscriptionNotificationWidgetInteractor.onWidgetShowed()
        }.launchIn(this)

        // Posts a show event for every non-null view info, including repeats, before updating the
        // exposed state.
        observePaymentNotificationViewInfoUseCase().onEach {
            if (it != null) {
                analyticService.post(PaymentInAppNotificationShowEvent())
            }
            _paymentNotificationViewInfoState.value = it
        }.launchIn(this)

        // Position of the shelf for the related setting: its positionInScreenGrid when enabled
        // with at least one project, else -1. For example, enabled with an empty list gives -1.
        // The grid is recalculated after the index is passed on.
        preferencesRepository.observeWinkShelfSetting().onEach {
            val winkVisibilityIndex = if (it != null && it.enabled && !it.projects.isNullOrEmpty())
                it.positionInScreenGrid
            else -1

            Log.d("#main", "shelf settings: $winkVisibilityIndex")
            (holder.loader as? V2PartialGrid)?.showWinkShelf(winkVisibilityIndex)
            recalculateGrid()
        }.catch { }.launchIn(this)

        // Events are handled one at a time, because consumeAppEvent suspends on IO before the
        // collector takes the next event.
        eventBus.events.onEach(::consumeAppEvent).launchIn(this)

        // Registered last, after every state pipeline is running, so popup callbacks find their
        // flows in place.
        popupPriorityRepository.listeners.addDelegate(this)
    }

    // On success the layouts go to the mini-widget controller before the base class handles them;
    // on failure only the base class runs.
    override fun onGridFetched(result: Result<List<LayoutWindow>>) {
        result.getOrNull()?.let {
            continueWatchingMiniWidgetController.findResumePlaybackWidget(it)
        }
        super.onGridFetched(result)
    }

    // Started on each gain of primacy and cancelled on each loss; the previous pipeline is
    // cancelled first so only one is ever active.
    private fun observeOfferScreen() {
        offerScreenShowJob?.cancel()
        offerScreenShowJob = combine(
            subscriptionModifierInteractor.observeCurrentOfferModifier(),
            _activeSubscriptionState.asStateFlow(),
            _riddlerOfferState.asStateFlow(),
            _hideOfferModifierState.asStateFlow(),
            _canShowOfferModifierState.asStateFlow()
        ) { currentOfferModifier, activeSubscription, riddlerOfferObject, hideOfferModifier, canShowOffer ->
            val isPopupShowed = popupPriorityRepository.isPopupShowing(PopupPriority.SubscriptionOffer)
            // Despite its name, this is true only when a subscription, the riddler object and a
            // current offer modifier are all present and the offer is not hidden.
            val hasNoCurrentOfferModifier = activeSubscription != null && riddlerOfferObject != null &&
                    currentOfferModifier != null && !hideOfferModifier
            // When it is this offer's turn in the queue and showing is allowed but nothing applies
            // (no subscription, no riddler object, or a subscription without a modifier), the
            // queue moves on so later popups are not blocked.
            if (isPopupShowed && canShowOffer && ((activeSubscription != null && currentOfferModifier == null)
                        || activeSubscription == null || riddlerOfferObject == null)
            ) {
                popupPriorityRepository.nextPopupPriority()
            }
            // Presents when the offer applies, showing is allowed, and either it is this offer's
            // turn or every popup has been shown.
            hasNoCurrentOfferModifier && canShowOffer && (isPopupShowed || popupPriorityRepository.isAllPopupsShowed())
        }.filter { it }.distinctUntilChanged().onEach {
            // Saved before presenting; the hide-flag observer then sets _hideOfferModifierState,
            // so later passes compute false.
            preferencesRepository.savePrimitive(PreferenceScheme.FIELD_HIDE_OFFER_MODIFIER_ON_MAIN_SCREEN, true)
            // Presentation runs on the main thread, while the combine runs in the default scope
            // context.
            withContext(Dispatchers.Main) {
                presentOfferExtension()
            }
        }.launchIn(this)
    }

    // Re-reads the button config on every gain of primacy after the first. A missing or non-JSON
    // setting, or JSON that fails to parse, emits null, which clears any cached button.
    private fun fetchButtonSubscribe() {
        launch(Dispatchers.IO) {
            val settingConfig = SettingRiddlerRequest("app.buttonSubscribeOnMainScreen").read().getOrNull()
            var buttonInfo: ButtonSubscribe? = null
            if (settingConfig != null && !settingConfig.value.isNullOrEmpty() && settingConfig.isValueJson) {
                val json = settingConfig.value
                val parsed = runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, ButtonSubscribe::class.java) else null
                }
                // A parse failure is logged with the raw JSON and leaves buttonInfo null.
                parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $json", it) }
                buttonInfo = parsed.getOrNull()
            }

            _buttonSubscribeState.emit(buttonInfo)
        }
    }

    // Called by the trial widget with false; the closeAction is passed on to the paywall
    // presentation.
    fun openPaywall(showLongTariffsByDefault: Boolean, closeAction: (() -> Unit)? = null) {
        buySubscriptionStart = true

        // Hops to IO and back to Main, so the paywall is presented on the main thread after the
        // current call returns.
        launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                presentSubscriptionPaywall(showLongTariffsByDefault, closeAction)
            }
        }
    }

    // Returns true only when the popup will be shown. That takes a signed-in, non-anonymous user
    // whose e-mail is not confirmed, an enabled JSON setting, and an offer modifier whose first
    // entry has a subscription day count. In that case it also emits the days and starts the
    // banner timer.
    private suspend fun fetchMailConfirmMotivationPopup(): Boolean {
        val currentUser = userService.currentUser
        if (currentUser == null || currentUser.isAnonymous) return false

        // Only users with an unconfirmed e-mail get the popup
        if (userService.currentUser?.isEmailConfirmed != false) return false
        // Each time this runs, the setting is read again from the server-side setting request.
        val settingConfig = SettingRiddlerRequest("app.androidMailConfirmationMotivationPromo").read().getOrNull()
        val mailConfirmMotivationSettings =
            if (settingConfig != null && !settingConfig.value.isNullOrEmpty() && settingConfig.isValueJson) {
                val json = settingConfig.value
                val parsed = runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, MailConfirmMotivationSettings::class.java) else null
                }
                parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $json", it) }
                parsed.getOrNull()
            } else null
        // A missing, non-JSON or unparsable setting returns false, so the caller advances the
        // popup queue.
        val popupSettings = mailConfirmMotivationSettings ?: return false
        if (!popupSettings.enabled) return false

        val mailConfirmModifierId = popupSettings.modifierId
        // Any failure of the modifier request is logged and yields false instead of propagating.
        return try {
            val offerModifierEmailResponse =
                EmailConfirmationOfferModifierRequest().fetchEmailConfirmationOfferModifier(mailConfirmModifierId)
            // Only the first modifier in the response is used; a null at any step of the chain
            // gives false.
            offerModifierEmailResponse.firstOrNull()
                ?.modifier
                ?.benefits
                ?.extension
                ?.subscription
                ?.let {
                    // The emitted value is the subscription extension from the modifier's
                    // benefits, which replaces the default of 5 in the popup title.
                    _mailConfirmPopupTitleDays.emit(it)
                    startTimer(popupSettings.showBannerInterval)
                    true
                } ?: false
        } catch (t: Throwable) {
            Log.d("#main", "fetchEmailConfirmationOfferModifier exception. Message: ${t.message}")
            false
        }
    }

    // The delay comes from the popup settings' showBannerInterval; a running timer is cancelled
    // first so two never tick at once.
    private fun startTimer(delayTime: Long) {
        timeTickJob?.cancel()
        timeTickJob = launch(Dispatchers.IO) {
            startTimerTask(delayTime)
        }
    }

    private fun stopTimer() {
        timeTickJob?.cancel()
        timeTickJob = null
    }

    // PurchaseService.Listener
    override fun errorBillingUnavailable() {
    }

    // Any purchase update, whatever its reason, refetches the whole grid.
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        fetchGrid()
    }

    override fun purchasesActualized() {
    }

    override fun purchaseCanceled() {
    }

    // ScrollableToTop
    override fun scrollToTop() {
        (sibling as? MainFragment)?.scrollToTop()
    }

    // Every item is reported to analytics first, then dispatched by type; unhandled types and
    // slides without a link fall through to the base class.
    override fun onItemSelect(item: Any) {
        analyticsHandler.sendEvent(item)

        when (item) {
            is PlaybackItemDelete -> {
                (sibling as? MainFragment)?.showDialog(
                    "",
                    "Удалить видео из списка?",
                    item.position,
                    item.playbackItem.project.id,
                    item.playbackItem.track.id
                ) {
                    // Runs only after the user confirms the dialog.
                    onPlaybackDelete(item)
                }
            }
            is InFavoritesItem -> {
                toFavorites()
            }
            is EmojiWidgetItem -> {
                // The widget layout view is hidden before the emoji bone is shown.
                analyticService.post(ClickEmojiBannerEvent())
                (sibling as? MainFragment)?.binding?.widgetLayoutView?.visibility = View.GONE
                show(EmojiBone())
            }
            is TrialWidgetItem -> {
                analyticService.post(TrialWidgetOnMainScreenClickEvent())
                // The trial widget opens the paywall without long tariffs selected by default.
                openPaywall(false)
            }
            is SliderWithPosition -> {
                // position indexes into the slider's slides, and the link is read from that
                // element as a Slide.
                val link = (item.slider.slides[item.position] as Slide).link
                // A slide with a non-empty link goes out through customTabsLink; otherwise the
                // base class handles the selection.
                if (!link.isNullOrEmpty()) {
                    // Emitted from a coroutine because emit on this flow suspends until current
                    // collectors receive it.
                    launch(Dispatchers.IO) {
                        _customTabsLink.emit(link)
                    }
                } else super.onItemSelect(item)
            }
            is LuckyWidgetItem -> {
                analyticService.post(LuckyWidgetScreenClickEvent(analyticsScreenName))
                // Opens the lucky screen; its callback then navigates from this bone to the
                // project screen for the chosen platform and project.
                boneRouter.navigateTo(
                    this,
                    Screen.ImLuckyScreen(null) { platformId, projectId ->
                        boneRouter.navigateTo(
                            this,
                            Screen.ProjectScreenTrack(platformId, projectId, true, false, true, false)
                        )
                    }
                )
            }
            else -> super.onItemSelect(item)
        }
    }

    // Passes the project's hubId rather than its id to the fragment's delete handler.
    private fun onPlaybackDelete(item: PlaybackItemDelete) {
        (sibling as? MainFragment)?.onDeletePlayback(item.playbackItem.project.hubId)
    }

    // Runs in GlobalScope, not entityScope, so orphaning the bone does not cancel it; the deletion
    // itself runs on the main thread.
    fun onDeletePlayBackRequest(projectId: String) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                deletePlayBackScrobbling(projectId)
            }
        }
    }

    // Presents the favorites bone over this one.
    private fun toFavorites() {
        present(FavoritesBone())
    }

    // The mini-widget controller hears about every authorization; the pop-back happens only for a
    // successful login while loginStart is set.
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        continueWatchingMiniWidgetController.onUserChanged()
        if (isLogged && loginStart) {
            launch(Dispatchers.Main) {
                loginSuccess = true
                // Searches this bone first, then its parents, and pops the first Finger found back
                // to this bone; nothing happens when none exists.
                listOf(this@MainBone, *parents).firstOrNull { it is Finger }
                    ?.let { it as Finger }
                    .run {
                        this?.popTo(this@MainBone)
                    }
            }
        }
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // Runs on every state change while primary, not only when primacy itself changes.
        if (isPrimary) updateResumePlaybackWidget()
        if (state is Primacy) {
            if (state.value) {
                // The first gain only sets the flag; every later gain fetches the button config.
                // For example: first gain, no fetch; second gain, fetch.
                if (isBoneFirstInit) {
                    fetchButtonSubscribe()
                } else isBoneFirstInit = true

                // isBoneFirstInit is always true by this point, so this refreshes watched projects
                // exactly when primacy returns after a loss.
                if (!isBoneActive && isBoneFirstInit) {
                    isBoneActive = true
                    projectsForNotificationWidgetInteractor.updateWatchedProjects()
                }

                // Restarted on every gain; observeOfferScreen cancels the previous pipeline
                // itself.
                observeOfferScreen()
                promoLongTermTariffController.observePromoTariff()

                // A pending login is cleared on return to primacy, so a later authorization does
                // not pop to this bone.
                if (loginStart) {
                    loginSuccess = false
                    loginStart = false
                }
                // Each gain of primacy asks the fragment for a transparent status bar and resets
                // the paywall flag.
                launch {
                    _showStatusBarTransparent.emit(true)
                    buySubscriptionStart = false
                }
            } else {
                // On loss of primacy, the offer pipeline and the promo observation stop until
                // primacy returns.
                isBoneActive = false
                offerScreenShowJob?.cancel()
                promoLongTermTariffController.cancelObservePromoTariff()
            }
        }
    }

    // Each activation posts a page-view event for "main"; deactivation posts nothing.
    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            if (value) {
                analyticService.post(PageViewEvent("main"))
            }
        }

    // Resets the data sources of the first resume-playback widget and the first favorites widget
    // in the current layout so they reload; a missing layout or widget is skipped.
    internal fun updateResumePlaybackWidget() {
        (layout?.widgets()?.firstOrNull { it is ResumePlaybackCollectionWidget } as? AbstractWidget<*>)?.dataSource?.reset()
        (layout?.widgets()?.firstOrNull { it is FavoritesProjectsWidget } as? AbstractWidget<*>)?.dataSource?.reset()

    }

    // Lifecycle
    override fun onOrphaned() {
        // Removes every delegate that init added, clears controllers and interactors, and cancels
        // entityScope last, ending all flows and jobs started through this scope.
        super.onOrphaned()
        purchaseService.listeners.removeDelegate(this)
        authService.listeners.removeDelegate(this)
        userService.multicast.removeDelegate(this)
        popupPriorityRepository.listeners.removeDelegate(this)

        continueWatchingMiniWidgetController.onCleared()
        promoLongTermTariffController.clear()
        projectsForNotificationWidgetInteractor.onCleared()
        subscriptionNotificationWidgetInteractor.onCleared()
        entityScope.cancel()
    }

    // Helper Functions
    fun showNotificationView(showNotification: Boolean, notificationHeight: Int) {
        // Runs the notification-view action on IO; showNotification and notificationHeight are
        // passed through unchanged.
        launch(Dispatchers.IO) {
            showNotificationViewAction(showNotification, notificationHeight)
        }
    }

    // The first call fetches the mail popup settings and advances the popup queue when the popup
    // will not show. Every later call only stops the banner timer.
    internal fun checkMailConfirmMotivationPopupShowed() {
        if (!isMailConfirmMotivationPopupShowed) {
            isMailConfirmMotivationPopupShowed = true
            launch(Dispatchers.IO) {
                val willShowMailPopup = fetchMailConfirmMotivationPopup()
                if (!willShowMailPopup) {
                    popupPriorityRepository.nextPopupPriority()
                }
                Log.d("#main", "isWillShowMailPopup: $willShowMailPopup")
            }
        } else stopTimer()
    }

    // MailConfirmMotivationPopupListener
    override fun getDaysClick(days: Int) {
        // Reports the "get days" click, then routes to the profile when the user has an e-mail or
        // to the add-e-mail bone otherwise.
        analyticService.post(
            MailConfirmationMotivationPromoEvent(
                block = MailConfirmationMotivationPromoEventBlock.POPUP.value,
                name = MailConfirmationMotivationPromoEventName.GET_DAYS.value,
                screen = analyticsScreenName
            )
        )
        // Routing to the profile is launched on IO, while the add-e-mail bone is shown right away
        // on the calling thread.
        if (userService.currentUser?.email != null) {
            launch(Dispatchers.IO) {
                rootRouter.routeToProfile()
            }
        } else {
            show(MailConfirmMotivationAddBone(days))
        }
        // In both branches the popup is closed and the queue moves on to the next popup.
        launch(Dispatchers.IO) {
            _canShowEmailPopupState.emit(false)
            popupPriorityRepository.nextPopupPriority()
        }
    }

    // Closing without choosing also clears the popup state and advances the queue, after posting
    // the close event.
    override fun dialogClose() {
        launch(Dispatchers.IO) {
            analyticService.post(
                MailConfirmationMotivationPromoEvent(
                    block = MailConfirmationMotivationPromoEventBlock.POPUP.value,
                    name = MailConfirmationMotivationPromoEventName.GET_DAYS_CLOSE.value,
                    screen = analyticsScreenName
                )
            )
            _canShowEmailPopupState.emit(false)
            popupPriorityRepository.nextPopupPriority()
        }
    }

    override fun userWasChanged() {
    }

    // PopupPriorityListener
    override fun popupPriorityUpdated(priority: PopupPriority) {
        // The update is handed to the matching extension function on IO, without blocking the
        // caller.
        Log.d("#main", "popupPriorityUpdated: $priority")
        launch(Dispatchers.IO) { popupPriorityChanged(priority) }
    }

    // Once every queued popup has shown, the offer-modifier screen may be presented through
    // observeOfferScreen.
    override fun allPopupShowed() {
        Log.d("#main", "allPopupShowed")
        launch(Dispatchers.IO) {
            _canShowOfferModifierState.emit(true)
        }
    }

    // Widget Subscription
    fun onNotificationWidgetClick(clickAction: SubscriptionWidgetClickAction) {
        // Click handling is delegated entirely to the widget interactor.
        subscriptionNotificationWidgetInteractor.onClickAction(clickAction)
    }

    // Does nothing, not even the click event, when no product is available for purchase; otherwise
    // it reports whether the product is a map trial and opens the payment on Main.
    fun openWebviewPayment() {
        launch(Dispatchers.IO) {
            val availableProduct = purchaseService.availableForBuyProduct
            availableProduct?.let {
                analyticService.post(PaymentInAppNotificationClickEvent(it.isMapTrial))
                withContext(Dispatchers.Main) {
                    openWebviewPaymentOnMain(it)
                }
            }
        }
    }

    // Called per event by the eventBus collector in init; switches to IO so the handling does not
    // run on the collector's thread.
    internal suspend fun consumeAppEvent(appEvent: AppEvent) {
        withContext(Dispatchers.IO) {
            consumeAppEventAction(appEvent)
        }
    }

    // Presents the new offer on Main only when the "IsFamiliarized" setting is true and the
    // signed-in user is non-anonymous and not yet familiarized. With no current user, both checks
    // fail and nothing is shown.
    private fun fetchNewOfferIsFamiliarized() {
        launch(Dispatchers.IO) {
            val isApi = SettingRiddlerRequest("IsFamiliarized").read().getOrNull()?.getValueBoolean()
            if (isApi == true && userService.currentUser?.isFamiliarized == false && userService.currentUser
                    ?.isAnonymous == false
            ) {
                withContext(Dispatchers.Main) {
                    presentNewOffer()
                }
            }
        }
    }

    // Kodein-aware so the sizer can be resolved before any MainBone exists, because getDefaultGrid
    // is called in the superclass constructor arguments.
    companion object : KodeinGlobalAware {
        /**
         * Key under which the init combine stores the checked trial-widget variant in
         * gridParameters before refetching the grid.
         */
        const val GRID_PARAMETER_TRIAL_WIDGET_VARIANT = "GRID_PARAMETER_TRIAL_WIDGET_VARIANT"

        private val sizer by instance<EightColSizer>()

        /**
         * Placeholder layout: the sections are built in order and flattened into a single list of
         * layouts.
         */
        fun getDefaultGrid() = listOf(
            dummySliderSection(),
            dummyDistributorsSection(sizer),
            dummyPlaybackSection(sizer),
            dummyProjectsSection(sizer, ProjectCardsSize.large),
            dummyProjectsSection(sizer, ProjectCardsSize.small),
            dummyPlaybackSection(sizer),
            dummyProjectsSection(sizer, ProjectCardsSize.large),
            dummyDigestSection(sizer)
        ).flatten()
    }
}
