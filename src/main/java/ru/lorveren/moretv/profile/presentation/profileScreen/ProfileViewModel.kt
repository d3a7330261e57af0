/*
 * Backs the profile screen: it collects interactor flows into per-section saved states, turns taps
 * and deep links into analytics events and navigation through the router, and runs the account
 * operations (sale, gifted present, email confirmation, auto-renewal). All collection starts in
 * init inside viewModelScope, so it is cancelled when the view model is cleared. Five of the
 * states (auth, subscription, email confirmation, gift, sale) are combined into userAccountState,
 * which describes the user card. Each operation reports progress through its own state object and
 * ignores repeat taps while its Job is active. Success of sending email or enabling auto-renewal
 * is also signalled through a shared-flow event.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.kodable.core.types.KodableException
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.extensions.ErasedException
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.core_compose.utils.SavedStateFlow
import ru.lorveren.moretv.notifications.analytics.NotificationsBlockedEvent
import ru.lorveren.moretv.notifications.analytics.NotificationsEnabledSuccessfullEvent
import ru.lorveren.moretv.profile.analytics.AgreementsClickEvent
import ru.lorveren.moretv.profile.analytics.ChatClickEvent
import ru.lorveren.moretv.profile.analytics.ConnectTvClickEvent
import ru.lorveren.moretv.profile.analytics.ContinueWatchingSettingsClickEvent
import ru.lorveren.moretv.profile.analytics.EmailActivatePresentClickEvent
import ru.lorveren.moretv.profile.analytics.EmailAddClickEvent
import ru.lorveren.moretv.profile.analytics.EmailAddPresentClickEvent
import ru.lorveren.moretv.profile.analytics.EmailClickEvent
import ru.lorveren.moretv.profile.analytics.EmailResendClickEvent
import ru.lorveren.moretv.profile.analytics.EmailResendPresentClickEvent
import ru.lorveren.moretv.profile.analytics.FaqClickEvent
import ru.lorveren.moretv.profile.analytics.FavoritesClickEvent
import ru.lorveren.moretv.profile.analytics.HoldButtonClickEvent
import ru.lorveren.moretv.profile.analytics.LoginClickEvent
import ru.lorveren.moretv.profile.analytics.LogoutClickEvent
import ru.lorveren.moretv.profile.analytics.NotificationsClickEvent
import ru.lorveren.moretv.profile.analytics.ProfileNotificationsBannerClickEvent
import ru.lorveren.moretv.profile.analytics.ProfileNotificationsBannerShowEvent
import ru.lorveren.moretv.profile.analytics.PromoFullPriceClickEvent
import ru.lorveren.moretv.profile.analytics.PromoTrialClickEvent
import ru.lorveren.moretv.profile.analytics.RestoreSubscriptionClickEvent
import ru.lorveren.moretv.profile.analytics.SaleActivateClickEvent
import ru.lorveren.moretv.profile.analytics.SaleActivateSuccessEvent
import ru.lorveren.moretv.profile.analytics.SaleAvailableEvent
import ru.lorveren.moretv.profile.analytics.SaveSubscriptionClickEvent
import ru.lorveren.moretv.profile.analytics.SaveSubscriptionShowEvent
import ru.lorveren.moretv.profile.analytics.SubscriptionManagementClickEvent
import ru.lorveren.moretv.profile.analytics.WinkPromoButtonClickEvent
import ru.lorveren.moretv.profile.analytics.WinkPromoShowEvent
import ru.lorveren.moretv.profile.domain.interactor.ActionsInteractor
import ru.lorveren.moretv.profile.domain.interactor.GettingDataInteractor
import ru.lorveren.moretv.profile.domain.interactor.NotificationsInteractor
import ru.lorveren.moretv.profile.domain.interactor.ProfileGroupsInteractor
import ru.lorveren.moretv.profile.domain.model.EmailConfirmationInfo
import ru.lorveren.moretv.profile.domain.model.ProfileItemType
import ru.lorveren.moretv.profile.domain.model.PromoInfo
import ru.lorveren.moretv.profile.domain.model.SaleInfo
import ru.lorveren.moretv.profile.domain.model.UserAuthInfo
import ru.lorveren.moretv.profile.domain.model.UserSubscriptionInfo
import ru.lorveren.moretv.profile.presentation.profileScreen.action.DeepLinkAction
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ActivatePresentState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.EnableAutoRenewingState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ExecuteSaleState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.FooterState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.GiftForEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.NotificationsBannerState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ProfileGroupState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.PromoState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.SendEmailConfirmationState
import ru.lorveren.moretv.profile.presentation.profileScreen.state.UserAccountState
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

/**
 * Every dependency is injected. hostBone is the navigation anchor for every screen opened from
 * here. handle backs all SavedStateFlow fields below, so their values are written to the
 * SavedStateHandle under the companion keys.
 */
class ProfileViewModel(
    private val hostBone: Bone,
    private val profileDeepLinkHandler: ProfileDeepLinkHandler,
    private val boneRouter: BoneRouter,
    private val profileGroupsInteractor: ProfileGroupsInteractor,
    private val actionsInteractor: ActionsInteractor,
    private val gettingDataInteractor: GettingDataInteractor,
    private val notificationsInteractor: NotificationsInteractor,
    private val analyticService: AnalyticService,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * Each state is built from the shared handle, a key from the companion object and a default
     * used when nothing is stored under that key. The defaults describe a logged-out user with no
     * sale, gift or promo data.
     */
    val promoState = SavedStateFlow<PromoState>(handle, KEY_PROMO_STATE, PromoState())
    val notificationsBannerState =
        SavedStateFlow<NotificationsBannerState>(handle, KEY_NOTIFICATIONS_BANNER_STATE, NotificationsBannerState())
    val favoritesGroupState = SavedStateFlow<ProfileGroupState>(handle, KEY_FAVORITES_GROUP_STATE, ProfileGroupState.empty)
    val helpGroupState = SavedStateFlow<ProfileGroupState>(handle, KEY_HELP_GROUP_STATE, ProfileGroupState.empty)
    val settingsGroupState = SavedStateFlow<ProfileGroupState>(handle, KEY_SETTINGS_GROUP_STATE, ProfileGroupState.empty)
    val logoutGroupState = SavedStateFlow<ProfileGroupState>(handle, KEY_LOGOUT_GROUP_STATE, ProfileGroupState.empty)
    val footerState = SavedStateFlow<FooterState>(handle, KEY_FOOTER_STATE, FooterState())
    val authState = SavedStateFlow<UserAuthInfo>(handle, KEY_AUTH_STATE, UserAuthInfo.Unauthorized)
    val subscriptionState =
        SavedStateFlow<UserSubscriptionInfo>(handle, KEY_SUBSCRIPTION_STATE, UserSubscriptionInfo.FreeAccount)
    val saleState = SavedStateFlow<SaleInfo>(handle, KEY_SALE_STATE, SaleInfo.SaleUnavailable)
    val emailConfirmationState =
        SavedStateFlow<EmailConfirmationInfo>(handle, KEY_EMAIL_CONFIRMATION_STATE, EmailConfirmationInfo.NonConfirmed)
    val giftForEmailConfirmationState =
        SavedStateFlow<GiftForEmailConfirmationState>(
            handle,
            KEY_GIFT_FOR_EMAIL_CONFIRMATION_STATE,
            GiftForEmailConfirmationState.GiftUnavailable
        )
    val sendEmailConfirmationState =
        SavedStateFlow<SendEmailConfirmationState>(
            handle,
            KEY_SEND_EMAIL_CONFIRMATION_STATE,
            SendEmailConfirmationState.Default
        )
    val enableAutoRenewingState =
        SavedStateFlow<EnableAutoRenewingState>(handle, KEY_ENABLE_AUTO_RENEWING_STATE, EnableAutoRenewingState.Default)
    val executeSaleState =
        SavedStateFlow<ExecuteSaleState>(handle, KEY_EXECUTE_SALE_STATE, ExecuteSaleState.Default)
    val activatePresentState =
        SavedStateFlow<ActivatePresentState>(handle, KEY_ACTIVATE_PRESENT_STATE, ActivatePresentState.Default)

    /**
     * Not filled by any source of its own: only the combine in init writes it, deriving it from
     * the five input states.
     */
    val userAccountState =
        SavedStateFlow<UserAccountState>(handle, KEY_USER_ACCOUNT_STATE, UserAccountState.Unauthorized)

    /**
     * One-shot signals with no replay and no extra buffer. emit reaches only collectors subscribed
     * at that moment and suspends until they take the value. If nothing is collecting, the signal
     * is dropped.
     */
    private val _emailSentSuccessEvent = MutableSharedFlow<Unit>()
    val emailSentSuccessEvent: SharedFlow<Unit> = _emailSentSuccessEvent.asSharedFlow()

    private val _enableAutorenewingSuccessEvent = MutableSharedFlow<Unit>()
    val enableAutorenewingSuccessEvent: SharedFlow<Unit> = _enableAutorenewingSuccessEvent.asSharedFlow()

    /**
     * Guards for the matching operations. A non-null, active job means a request is running and a
     * new tap is ignored.
     */
    private var activatePresentJob: Job? = null
    private var emailConfirmationJob: Job? = null
    private var enableAurenewingJob: Job? = null
    /**
     * Unlike the guards above, this job is cancelled and replaced on each call, so only the newest
     * gift lookup writes its result.
     */
    private var fetchGiftForEmailConfirmationInfoJob: Job? = null

    init {
        // Deep links are handled for as long as viewModelScope lives. Each emitted action is
        // routed to a navigation call.
        profileDeepLinkHandler.deepLinkActionFlow
            .onEach { deepLinkAction ->
                onDeepLinkAction(deepLinkAction)
            }
            .launchIn(viewModelScope)

        // combine recomputes the account state whenever any one of the five inputs changes, using
        // the latest values of the other four. For example, a new saleState value alone is enough
        // to re-evaluate UserAccountState.byStates.
        combine(
            authState.stateFlow,
            subscriptionState.stateFlow,
            emailConfirmationState.stateFlow,
            giftForEmailConfirmationState.stateFlow,
            saleState.stateFlow
        ) { auth, subscription, emailConfirmation, emailConfirmationGift, sale ->

            UserAccountState.byStates(
                auth,
                subscription,
                emailConfirmation,
                emailConfirmationGift,
                sale
            ).also {
                // Posted on every recomputation whose result is this state, so it can be posted
                // more than once while the state holds, e.g. when an unrelated input changes.
                if (it is UserAccountState.ClassicSubscribedAccountEmailConfirmedSale) {
                    onAnalyticsEvent(SaleAvailableEvent())
                }
                if (it is UserAccountState.ClassicSubscribedAccountCancellation) {
                    onAnalyticsEvent(SaveSubscriptionShowEvent())
                }
            }
                .also {
                    // The result is written here, inside the transform; launchIn only drives the
                    // collection and discards the emitted values.
                    userAccountState.value = it
                }
        }
            .launchIn(viewModelScope)

        // Every auth emission is stored. For any state other than Unauthorized it also triggers a
        // fresh gift lookup, which cancels one still in flight.
        gettingDataInteractor.getUserAuthInfoUseCase()
            .onEach {
                authState.value = it

                if (it !is UserAuthInfo.Unauthorized) {
                    fetchGiftForEmailConfirmationInfo()
                }
            }
            .launchIn(viewModelScope)

        // The same pattern repeats for subscription, email confirmation and sale below: each
        // use-case flow writes its latest value straight into the matching saved state.
        gettingDataInteractor.getUserSubscriptionInfoUseCase()
            .onEach { subscriptionState.value = it }
            .launchIn(viewModelScope)

        gettingDataInteractor.getUserEmailConfirmationInfoUseCase()
            .onEach { emailConfirmationState.value = it }
            .launchIn(viewModelScope)

        // distinctUntilChanged drops repeated equal promo values, so the Wink show event fires
        // only when the promo actually changes to WinkSubscription, not on every identical
        // emission.
        gettingDataInteractor.getPromoInfoUseCase()
            .distinctUntilChanged()
            .onEach { promoInfo ->
                promoState.value = PromoState(promoInfo)
                if (promoInfo is PromoInfo.WinkSubscription) {
                    analyticService.post(WinkPromoShowEvent())
                }
            }
            .launchIn(viewModelScope)

        // distinctUntilChanged means a run such as true, true, false, true produces side effects
        // only for the first and last true. The show event and the reminder counter therefore
        // count appearances of the banner, not raw emissions.
        notificationsInteractor.getNotificationsBannerInfoUseCase()
            .distinctUntilChanged()
            .onEach {
                if (it) {
                    onAnalyticsEvent(ProfileNotificationsBannerShowEvent())
                    // This is a plain (non-launched) call inside onEach, so it runs in the
                    // collecting coroutine before the state update below.
                    notificationsInteractor.increaseNotificationPermissionReminderShownCount()
                }

                // copy keeps bannerClicked and permissionBlocked, which are driven by user
                // actions, and replaces only the visibility flag.
                val oldState = notificationsBannerState.value
                notificationsBannerState.value = oldState.copy(isBannerShown = it)
            }
            .launchIn(viewModelScope)

        gettingDataInteractor.getSaleInfoUseCase()
            .onEach { saleState.value = it }
            .launchIn(viewModelScope)

        // Each group flow is wrapped in a ProfileGroupState for the matching section.
        profileGroupsInteractor.getFavoritesGroupUseCase()
            .onEach { favoritesGroupState.value = ProfileGroupState(it) }
            .launchIn(viewModelScope)

        profileGroupsInteractor.getHelpGroupUseCase()
            .onEach { helpGroupState.value = ProfileGroupState(it) }
            .launchIn(viewModelScope)

        // This flow has no distinctUntilChanged, so the reminder counter grows on every emission
        // whose items contain NotificationsAccent.
        profileGroupsInteractor.getSettingsGroupUseCase()
            .onEach {
                settingsGroupState.value = ProfileGroupState(it)
                if (it.items.contains(ProfileItemType.NotificationsAccent)) {
                    notificationsInteractor.increaseNotificationPermissionReminderShownCount()
                }
            }
            .launchIn(viewModelScope)

        profileGroupsInteractor.getLogoutGroupUseCase()
            .onEach { logoutGroupState.value = ProfileGroupState(it) }
            .launchIn(viewModelScope)

        profileGroupsInteractor.getFooterInfoUseCase()
            .onEach {
                // Maps the footer info into the flat FooterState. The result is held in a local
                // that shadows the property, hence the qualified assignment below.
                val footerState = FooterState(
                    it.appVersion.versionName,
                    it.appVersion.versionCodeText,
                    it.userUid,
                    it.canRestoreSubscription,
                    it.isDevMenuAvailable
                )
                this@ProfileViewModel.footerState.value = footerState
            }
            .launchIn(viewModelScope)

        // Fire-and-forget: the return value of the purchase fetch is not used here.
        viewModelScope.launch {
            actionsInteractor.fetchPurchaseInfoUseCase()
        }

        // One-time read at start-up so that an email already sent shows as Sent rather than
        // Default; the only other writer is sendEmailConfirmation.
        viewModelScope.launch {
            val emailConfirmationSent = gettingDataInteractor.isEmailConfirmationSentUseCase()
            sendEmailConfirmationState.value =
                if (emailConfirmationSent) SendEmailConfirmationState.Sent
                else SendEmailConfirmationState.Default
        }
    }

    /**
     * Every DeepLinkAction branch maps to a navigation call. Because when is used as a statement
     * over the action type, a new action case may not be flagged by the compiler here.
     */
    private fun onDeepLinkAction(deepLinkAction: DeepLinkAction) {
        Log.d(LOG_TAG, "onDeepLinkAction: $deepLinkAction")
        when (deepLinkAction) {
            DeepLinkAction.NavigateToFaqScreen -> openFaqScreen()
            DeepLinkAction.NavigateToSubscriptionScreen -> openSubscriptionScreen()
            DeepLinkAction.NavigateToChatScreen -> openChatScreen()
            DeepLinkAction.NavigateToFavouritesScreen -> openFavoritesScreen()
        }
    }

    /**
     * Single entry point for UI events. Most branches post an analytics event first and then
     * navigate or start an operation. context is only consumed by the WriteEmail item, which needs
     * it to send feedback.
     */
    fun onUserAction(context: Context, action: ProfileUserAction) {
        Log.d(LOG_TAG, "onUserAction: ${action.logName}")
        when (action) {
            ProfileUserAction.UserCardUnauthorizedClick -> {
                onAnalyticsEvent(LoginClickEvent())
                openLoginScreen()
            }

            ProfileUserAction.UserCardInfoActivateSaleClick -> {
                onAnalyticsEvent(SaleActivateClickEvent())
                executeSale()
            }

            ProfileUserAction.UserCardInfoAddEmailClick -> {
                onAnalyticsEvent(EmailAddClickEvent())
                openAddEmailScreen()
            }

            ProfileUserAction.UserCardInfoAddEmailPresentClick -> {
                onAnalyticsEvent(EmailAddPresentClickEvent())
                openAddEmailPresentScreen()
            }

            // Both resend and confirm clicks end in sendEmailConfirmation; they differ only in the
            // analytics event posted.
            ProfileUserAction.UserCardInfoResendEmailClick -> {
                onAnalyticsEvent(EmailResendPresentClickEvent())
                sendEmailConfirmation()
            }

            ProfileUserAction.UserCardInfoSaveSubscriptionClick -> {
                onAnalyticsEvent(SaveSubscriptionClickEvent())
                enableAutoRenewing()
            }

            ProfileUserAction.UserCardInfoConfirmEmailClick -> {
                onAnalyticsEvent(EmailResendClickEvent())
                sendEmailConfirmation()
            }

            is ProfileUserAction.UserCardInfoActivatePresentClick -> {
                onAnalyticsEvent(EmailActivatePresentClickEvent())
                activatePresent()
            }

            ProfileUserAction.PromoCardButtonClick -> {
                // Only Trial and FullPrice promos have a click event. For any other promo,
                // including WinkSubscription or none, `return` leaves onUserAction without
                // analytics and without navigation.
                val event: BaseAppMetricaEvent = when (promoState.value.promoInfo) {
                    is PromoInfo.Trial -> PromoTrialClickEvent()
                    is PromoInfo.FullPrice -> PromoFullPriceClickEvent()
                    else -> return
                }
                onAnalyticsEvent(event)
                openSubscriptionScreen()
            }

            is ProfileUserAction.ProfileItemClick -> onProfileItemClick(
                context = context,
                profileItem = action.item
            )

            // Opens the developer screen only when the footer says it is available; see
            // onAppVersionLongClick.
            ProfileUserAction.FooterAppVersionLongClick -> onAppVersionLongClick()

            ProfileUserAction.FooterRestoreSubscriptionClick -> {
                onAnalyticsEvent(RestoreSubscriptionClickEvent())
                restoreSubscription()
            }

            ProfileUserAction.RemoveAccountClick -> onRemoveAccountClick()

            // bannerClicked stays true until PermissionRequested or SettingsOpened resets it.
            ProfileUserAction.NotificationsBannerClick -> {
                // copy keeps isBannerShown and permissionBlocked unchanged.
                onAnalyticsEvent(ProfileNotificationsBannerClickEvent())
                val oldState = notificationsBannerState.value
                notificationsBannerState.value = oldState.copy(bannerClicked = true)
            }

            is ProfileUserAction.PermissionChanged -> {
                // When permission is granted, the permission state is refreshed and the reminder
                // is switched off in a separate coroutine. A denial only marks the banner state as
                // blocked, so the UI can react to it.
                if (action.isGranted) {
                    onAnalyticsEvent(NotificationsEnabledSuccessfullEvent())
                    notificationsInteractor.fetchPermissionState()

                    viewModelScope.launch {
                        notificationsInteractor.disableNotificationPermissionReminderForever()
                    }
                } else {
                    onAnalyticsEvent(NotificationsBlockedEvent())
                    val oldState = notificationsBannerState.value
                    notificationsBannerState.value = oldState.copy(permissionBlocked = true)
                }
            }

            // Resets only the click flag, so a blocked permission stays flagged until
            // SettingsOpened.
            ProfileUserAction.PermissionRequested -> {
                val oldState = notificationsBannerState.value
                notificationsBannerState.value = oldState.copy(bannerClicked = false)
            }

            // Clears both flags, returning the banner to its plain shown or hidden state.
            ProfileUserAction.SettingsOpened -> {
                val oldState = notificationsBannerState.value
                notificationsBannerState.value = oldState.copy(bannerClicked = false, permissionBlocked = false)
            }

            is ProfileUserAction.OpenWink -> {
                // Posted straight to analyticService rather than through onAnalyticsEvent; the
                // effect is the same post call.
                analyticService.post(WinkPromoButtonClickEvent())
                openWink(action.link)
            }

            // Hold screens are opened inside coroutines; see openHoldScreen and
            // openHoldRulesScreen.
            ProfileUserAction.UserSubscriptionHoldClick -> openHoldScreen()
            ProfileUserAction.UserSubscriptionHoldRulesClick -> openHoldRulesScreen()
        }
    }

    /**
     * Maps every ProfileItemType to an analytics event plus an action. Notifications and
     * NotificationsAccent share one branch, so the accent variant is only a display difference.
     */
    private fun onProfileItemClick(
        context: Context,
        profileItem: ProfileItemType,
    ) {
        when (profileItem) {
            ProfileItemType.Favorites -> {
                onAnalyticsEvent(FavoritesClickEvent())
                openFavoritesScreen()
            }

            ProfileItemType.WriteInChat -> {
                onAnalyticsEvent(ChatClickEvent())
                openChatScreen()
            }

            ProfileItemType.WriteEmail -> {
                onAnalyticsEvent(EmailClickEvent())
                sendFeedback(context)
            }

            ProfileItemType.FAQ -> {
                onAnalyticsEvent(FaqClickEvent())
                openFaqScreen()
            }

            ProfileItemType.Agreements -> {
                onAnalyticsEvent(AgreementsClickEvent())
                openAgreementsScreen()
            }

            ProfileItemType.ManageSubscription -> {
                onAnalyticsEvent(SubscriptionManagementClickEvent())
                openSubscriptionScreen()
            }

            ProfileItemType.ContinueWatching -> {
                onAnalyticsEvent(ContinueWatchingSettingsClickEvent())
                openContinueWatchingSettingsScreen()
            }

            ProfileItemType.Notifications,
            ProfileItemType.NotificationsAccent,
            -> {
                onAnalyticsEvent(NotificationsClickEvent())
                openNotificationsScreen()
            }

            ProfileItemType.ConnectTv -> {
                onAnalyticsEvent(ConnectTvClickEvent())
                openTvConnectionScreen()
            }

            // Logout only calls the use case. The screen learns the new auth state through the
            // auth flow collected in init, which also updates userAccountState.
            ProfileItemType.Logout -> {
                onAnalyticsEvent(LogoutClickEvent())
                logout()
            }
        }
    }

    /**
     * Delegates to the interactor, which receives the UI Context because sending feedback is
     * started from it.
     */
    private fun sendFeedback(context: Context) {
        actionsInteractor.sendFeedbackUseCase(context)
    }

    /**
     * The same callback is passed twice, so both outcomes the login screen can report return the
     * user to this profile screen.
     */
    private fun openLoginScreen() {
        boneRouter.navigateTo(
            hostBone,
            Screen.LoginScreen(
                ::navigateToRootScreen,
                ::navigateToRootScreen,
            )
        )
    }

    private fun openFavoritesScreen() {
        boneRouter.navigateTo(hostBone, Screen.FavoritesScreen)
    }

    private fun openChatScreen() {
        boneRouter.navigateTo(hostBone, Screen.ChatScreen)
    }

    private fun openFaqScreen() {
        boneRouter.navigateTo(hostBone, Screen.FAQScreen)
    }

    private fun openAgreementsScreen() {
        boneRouter.navigateTo(hostBone, Screen.PrivacyAndAgreement)
    }

    private fun openTvConnectionScreen() {
        boneRouter.navigateTo(hostBone, Screen.TvConnectionScreen)
    }

    private fun openAddEmailScreen() {
        boneRouter.navigateTo(hostBone, Screen.AddEmailScreen)
    }

    private fun openAddEmailPresentScreen() {
        boneRouter.navigateTo(hostBone, Screen.MailConfirmMotivationAddScreen)
    }

    /**
     * Searches hostBone itself first, then its parents, and takes the first Finger.
     * popTo(hostBone) then removes the screens stacked above the profile. If no Finger is found,
     * nothing happens. This runs on Dispatchers.Main because the callbacks can arrive from the
     * login screen.
     */
    private fun navigateToRootScreen() {
        viewModelScope.launch(Dispatchers.Main) {
            // Pop back to the host bone in the nearest enclosing Finger, if there is one
            (arrayOf(hostBone) + hostBone.parents)
                .firstOrNull { it is Finger }
                ?.let { it as Finger }
                ?.popTo(hostBone)
        }
    }

    /**
     * The target screen comes from a suspending use case, so navigation happens only after it
     * returns. A tap followed by clearing the view model cancels the navigation.
     */
    private fun openSubscriptionScreen() {
        viewModelScope.launch {
            val subscriptionScreen = gettingDataInteractor.getSubscriptionScreenUseCase()
            boneRouter.navigateTo(hostBone, subscriptionScreen)
        }
    }

    private fun openContinueWatchingSettingsScreen() {
        boneRouter.navigateTo(hostBone, Screen.ContinueWatchingSettingsScreen)
    }

    /**
     * Navigation is wrapped in a coroutine here even though navigateTo is also called directly
     * elsewhere, so it runs on the scope's dispatcher after the current call returns.
     */
    private fun openNotificationsScreen() {
        viewModelScope.launch {
            boneRouter.navigateTo(hostBone, Screen.NotificationsScreen)
        }
    }

    /**
     * internal rather than private, so it can be called from elsewhere in the module.
     * activatePresent also uses it to show how many days were granted.
     */
    internal fun openPresentActivatedScreen(days: Int) {
        boneRouter.navigateTo(hostBone, Screen.MailConfirmMotivationSuccessScreen(days))
    }

    private fun openWink(link: String) {
        boneRouter.navigateTo(hostBone, Screen.OpenWink(link))
    }

    /**
     * The analytics post and the navigation both run in the launched coroutine, in that order.
     */
    private fun openHoldScreen() {
        viewModelScope.launch {
            analyticService.post(HoldButtonClickEvent())
            boneRouter.navigateTo(hostBone, Screen.ShowHoldScreen("profile"))
        }
    }

    private fun openHoldRulesScreen() {
        viewModelScope.launch {
            boneRouter.navigateTo(hostBone, Screen.ShowHoldRulesScreen)
        }
    }

    private fun logout() {
        viewModelScope.launch {
            actionsInteractor.logoutUseCase()
        }
    }

    /**
     * Reads the sale state once at launch. If it is not SaleAvailable, the tap does nothing, so
     * its modifierId is only read when a sale is known.
     */
    private fun executeSale() {
        viewModelScope.launch {
            val value = saleState.value
            if (value !is SaleInfo.SaleAvailable) return@launch

            // Proceeding is set inside runCatching, just before the request. A failure anywhere in
            // the block therefore lands in the Error branch below rather than leaving the state at
            // Proceeding.
            val result = runCatching {
                executeSaleState.value = ExecuteSaleState.Proceeding
                actionsInteractor.executeSaleUseCase(value.modifierId)
            }

            // On success: analytics, then navigation to the subscription screen (started in its
            // own coroutine), then back to Default. On failure, the interactor turns the exception
            // into the user-facing error text.
            if (result.isSuccess) {
                onAnalyticsEvent(SaleActivateSuccessEvent())
                openSubscriptionScreen()
                executeSaleState.value = ExecuteSaleState.Default
            }

            result.exceptionOrNull()?.let {
                executeSaleState.value = ExecuteSaleState.Error(actionsInteractor.getOfferErrorTextUseCase(it))
            }
        }
    }

    /**
     * A no-op unless the footer data marked the developer menu as available.
     */
    private fun onAppVersionLongClick() {
        if (footerState.value.isDevMenuAvailable) {
            boneRouter.navigateTo(hostBone, Screen.DeveloperScreen)
        }
    }

    /**
     * The removal screen receives whether the current subscription is active, taken from the
     * latest saved subscription state.
     */
    private fun onRemoveAccountClick() {
        boneRouter.navigateTo(
            hostBone,
            Screen.RemoveAccountScreen(subscriptionState.value is UserSubscriptionInfo.ActiveSubscription)
        )
    }

    /**
     * Guarded by emailConfirmationJob, so taps while a request is running are ignored. The order
     * inside the block is Proceeding, request, Sent, then the success event. Any failure resets
     * the state to Default, so the button becomes usable again.
     */
    private fun sendEmailConfirmation() {
        if (emailConfirmationJob?.isActive == true) return

        emailConfirmationJob = viewModelScope.launch {
            val result = runCatching {
                sendEmailConfirmationState.value = SendEmailConfirmationState.Proceeding
                actionsInteractor.sendConfirmationEmailUseCase()
                sendEmailConfirmationState.value = SendEmailConfirmationState.Sent
                _emailSentSuccessEvent.emit(Unit)
            }

            if (result.isFailure) {
                sendEmailConfirmationState.value = SendEmailConfirmationState.Default
            }
        }
    }

    /**
     * Runs only when no activation is active and a gift is currently available. giftedDays is
     * captured before launching, so a later state change, such as the refetch below, does not
     * alter the modifierId or day count used.
     */
    private fun activatePresent() {
        if (activatePresentJob?.isActive == true) return

        val value = giftForEmailConfirmationState.value
        if (value !is GiftForEmailConfirmationState.GiftAvailable) return

        val giftedDays = value.giftedDays

        // Success path: activate, start a fresh gift lookup (which marks the gift as loading and
        // then reloads it), reset to Default, then show the success screen with the captured day
        // count.
        activatePresentJob = viewModelScope.launch {
            val result = runCatching {
                activatePresentState.value = ActivatePresentState.Proceeding
                actionsInteractor.activatePresentUseCase(giftedDays.modifierId)
                fetchGiftForEmailConfirmationInfo()
                activatePresentState.value = ActivatePresentState.Default
                openPresentActivatedScreen(days = giftedDays.days)
            }

            // On any failure the state returns to Default. A KodableException still opens the
            // success screen, on the main dispatcher. Any other exception is logged and then shown
            // through alert() wrapped in ErasedException.
            val exception = result.exceptionOrNull()

            if (exception != null) {
                activatePresentState.value = ActivatePresentState.Default

                if (exception is KodableException) {
                    withContext(Dispatchers.Main) {
                        openPresentActivatedScreen(days = giftedDays.days)
                    }
                } else {
                    Log.e("#profile", "EmailConfirmationOfferActivateRequest exception ", exception)
                    ErasedException(exception).alert()
                }
            }
        }
    }

    /**
     * Same guard-and-state pattern as sendEmailConfirmation, using enableAurenewingJob. Both
     * success and failure end in Default; only success emits enableAutorenewingSuccessEvent.
     */
    private fun enableAutoRenewing() {
        if (enableAurenewingJob?.isActive == true) return

        enableAurenewingJob = viewModelScope.launch {
            val result = runCatching {
                enableAutoRenewingState.value = EnableAutoRenewingState.Proceeding
                actionsInteractor.enableAutorenewingUseCase()
                enableAutoRenewingState.value = EnableAutoRenewingState.Default
                _enableAutorenewingSuccessEvent.emit(Unit)
            }

            if (result.isFailure) {
                enableAutoRenewingState.value = EnableAutoRenewingState.Default
            }
        }
    }

    /**
     * Cancels the previous lookup first, so overlapping calls from auth emissions and present
     * activation never race to write the gift state.
     */
    private fun fetchGiftForEmailConfirmationInfo() {
        fetchGiftForEmailConfirmationInfoJob?.cancel()
        fetchGiftForEmailConfirmationInfoJob = viewModelScope.launch {
            val result = runCatching {
                // GiftLoading is shown while the request runs. A non-null result becomes
                // GiftAvailable. A null result or any failure becomes GiftUnavailable, so the
                // state never stays in GiftLoading after the block ends.
                giftForEmailConfirmationState.value = GiftForEmailConfirmationState.GiftLoading
                val giftedDays = gettingDataInteractor.getGiftedDaysUseCase()

                if (giftedDays != null) {
                    giftForEmailConfirmationState.value =
                        GiftForEmailConfirmationState.GiftAvailable(giftedDays)
                } else {
                    giftForEmailConfirmationState.value = GiftForEmailConfirmationState.GiftUnavailable
                }
            }

            if (result.isFailure) {
                giftForEmailConfirmationState.value = GiftForEmailConfirmationState.GiftUnavailable
            }
        }
    }

    /**
     * Public so the UI can post its own events. It is also the common path for most events posted
     * from this class.
     */
    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    private fun restoreSubscription() {
    }

    /**
     * Keys for the saved states. They must stay distinct, since two states sharing a key would
     * read and write the same handle entry. Renaming one means a value saved under the old key is
     * no longer found.
     */
    private companion object {
        const val LOG_TAG = "PROFILE_SCREEN"
        const val KEY_PROMO_STATE = "PROMO_STATE"
        const val KEY_NOTIFICATIONS_BANNER_STATE = "NOTIFICATIONS_BANNER_STATE"
        const val KEY_FAVORITES_GROUP_STATE = "FAVORITES_GROUP_STATE"
        const val KEY_HELP_GROUP_STATE = "HELP_GROUP_STATE"
        const val KEY_SETTINGS_GROUP_STATE = "SETTINGS_GROUP_STATE"
        const val KEY_LOGOUT_GROUP_STATE = "LOGOUT_GROUP_STATE"
        const val KEY_FOOTER_STATE = "FOOTER_STATE"
        const val KEY_AUTH_STATE = "AUTH_STATE"
        const val KEY_SUBSCRIPTION_STATE = "SUBSCRIPTION_STATE"
        const val KEY_SALE_STATE = "SALE_STATE"
        const val KEY_EMAIL_CONFIRMATION_STATE = "EMAIL_CONFIRMATION_STATE"
        const val KEY_GIFT_FOR_EMAIL_CONFIRMATION_STATE = "GIFT_FOR_EMAIL_CONFIRMATION_STATE"
        const val KEY_SEND_EMAIL_CONFIRMATION_STATE = "SEND_EMAIL_CONFIRMATION_STATE"
        const val KEY_ENABLE_AUTO_RENEWING_STATE = "ENABLE_AUTO_RENEWING_STATE"
        const val KEY_EXECUTE_SALE_STATE = "EXECUTE_SALE_STATE"
        const val KEY_ACTIVATE_PRESENT_STATE = "ACTIVATE_PRESENT_STATE"
        const val KEY_USER_ACCOUNT_STATE = "USER_ACCOUNT_STATE"
    }
}
