/*
 * Runs the profile screen: it opens child screens in response to taps, records which one is open,
 * and publishes loading state for its fragment to observe. Most navigation methods set or clear
 * two flags that mark whether the subscription or support screen is open. After login, onAuthorize
 * reads those flags to decide whether to pop back to the profile. Background work runs in a scope
 * taken from EntityScope, and onOrphaned cancels it along with any pending email resend. Email
 * resend, progress and content visibility are StateFlows, while the recovery button's enabled flag
 * lives in the didSet-backed state.
 */
package ru.lorveren.moretv.modules.profile

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics.firebase.remote.RemoteConfigRepository
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AlreadySubscribedEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ProfilePlugTvEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ProfileSubscriptionEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ProfileSupportEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscribeEvent
import ru.lorveren.moretv.common.models.PaymentNotesSettings
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.profile.network.EmailResendRequest
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.core.types.FirstLvlBone
import ru.lorveren.moretv.modules.app.RestoreSubscriptionFlow
import ru.lorveren.moretv.modules.developers.developers.DeveloperBone
import ru.lorveren.moretv.modules.documents.StaticDocumentBone
import ru.lorveren.moretv.modules.favorites.FavoritesBone
import ru.lorveren.moretv.modules.subscription.ui.MobileSubscriptionManagerBone
import ru.lorveren.moretv.modules.subscription.ui.SubscriptionBone
import ru.lorveren.moretv.modules.support.SupportBone
import ru.lorveren.moretv.states.UnitViewState
import ru.lorveren.moretv.ui.popup.showNotesPopup

class ProfileBone : Phalanx(), KodeinGlobalAware, AuthService.Listener, FirstLvlBone, CoroutineScope {

	val config by instance<MoreTvConfig>()
	val authService by instance<AuthService>()
	val analyticService by instance<AnalyticService>()
	val purchaseService by instance<PurchaseService>()
	val userService by instance<UserService>()
	val remoteConfigRepository by instance<RemoteConfigRepository>()
	/**
	 * Backs coroutineContext, so every launch in this class runs here and stops when onOrphaned
	 * cancels it.
	 */
	private val entityScope: CoroutineScope = EntityScope()
	/**
	 * Holds the latest resend request so that a new request, logout or orphaning can cancel it
	 * first.
	 */
	private var resendEmailJob: Job? = null

	/**
	 * Every assignment calls notifyChange, even a copy with an unchanged value; the recovery
	 * button starts enabled.
	 */
	var state by didSet(initialValue = ViewState(true)) { notifyChange() }

	init {
		// Registers for auth callbacks so that onAuthorize can pop back to this screen after
		// login.
		authService.listeners.addDelegate(this)
	}

	override var isActive: Boolean
		get() = super.isActive
		set(value) {
			// Repeated assignments of the same value are ignored, so a page-view event is posted
			// once per activation, not on every set.
			if (isActive == value) return
			super.isActive = value
			if (value) analyticService.post(PageViewEvent("profile"))
		}

	override val seed: () -> ProfileFragment = { ProfileFragment() }
	override var canShowOffer = true
	/**
	 * The navigation methods never leave both this flag and the support flag true; while either is
	 * true, onAuthorize skips the pop back to profile.
	 */
	private var subscriptionScreenIsCurrentlyOpen: Boolean = false
	private var supportScreenIsCurrentlyOpen: Boolean = false

	/**
	 * Pending is the idle value; releaseEmailResendState returns to it after the UI has shown a
	 * result.
	 */
	private val _emailResendState = MutableStateFlow<UnitViewState>(UnitViewState.Pending)
	private val _progressState = MutableStateFlow<Boolean>(false)
	private val _contentState = MutableStateFlow<Boolean>(true)

	val emailResendState = _emailResendState.asStateFlow()
	val progressState = _progressState.asStateFlow()
	val contentState = _contentState.asStateFlow()

	fun navigateToEnterEmailScreen() {
		subscriptionScreenIsCurrentlyOpen = false
		supportScreenIsCurrentlyOpen = false
		show(LoginBone())
	}

	fun navigateToSubscriptionScreen() {
		// The subscription check runs on IO, while the UI flags and flows are switched on Main
		// before and after it.
		launch(Dispatchers.IO) {
			withContext(Dispatchers.Main) {
				// Hides content and shows progress for as long as the subscription check runs.
				canShowOffer = false
				_contentState.emit(false)
				_progressState.emit(true)
			}
		// With an active subscription, the manager screen opens and a subscribe event records the
		// subscription type; otherwise the purchase screen opens.
		val bone: Phalanx = if (purchaseService.checkActiveSubscription()) {
			analyticService.post(SubscribeEvent(SubscribeEvent.Page.profile, purchaseService.subscriptionType))
			MobileSubscriptionManagerBone(2131558554)
		} else {
			SubscriptionBone()
		}
		analyticService.post(ProfileSubscriptionEvent())
		subscriptionScreenIsCurrentlyOpen = true
		supportScreenIsCurrentlyOpen = false
			// Progress is hidden before show, and content is restored only after the new screen is
			// shown.
			withContext(Dispatchers.Main) {
				_progressState.emit(false)
				show(bone)
				_contentState.emit(true)
			}
		}
	}

	fun openNotesPopupScreen(notes: PaymentNotesSettings) {
		launch(Dispatchers.Main) {
			notes.showNotesPopup(this@ProfileBone, 1)
		}
	}

	fun onClickSubscriptionRecovery() {
		// Keeps the button disabled while the flow runs; invokeOnCompletion re-enables it whether
		// the flow finishes, fails or is cancelled.
		state = state.copy(enabledRecoveryBtn = false)
		analyticService.post(AlreadySubscribedEvent())
		launch(Dispatchers.Main) {
			RestoreSubscriptionFlow().runFlow(this@ProfileBone)
		}.invokeOnCompletion {
			state = state.copy(enabledRecoveryBtn = true)
		}
	}

	fun navigateToFavouritesScreen() {
		subscriptionScreenIsCurrentlyOpen = false
		supportScreenIsCurrentlyOpen = false
		show(FavoritesBone())
	}

	fun navigateToFaqScreen() {
		subscriptionScreenIsCurrentlyOpen = false
		supportScreenIsCurrentlyOpen = false
		show(StaticDocumentBone("faq",
				"Вопросы и ответы"))
	}

	fun navigateToSupportScreen() {
		subscriptionScreenIsCurrentlyOpen = false
		supportScreenIsCurrentlyOpen = true
		show(SupportBone())
		analyticService.post(ProfileSupportEvent())
	}

	fun navigateToPromocodeScreen() {
		subscriptionScreenIsCurrentlyOpen = false
		supportScreenIsCurrentlyOpen = false
		show(PromocodeBone())
	}

	/**
	 * Unlike the other navigation methods, this leaves both open-screen flags as they are.
	 */
	fun navigateToAddEmailScreen() {
		show(AddEmailBone())
	}

	fun resendEmailVerification() {
		// Cancels any earlier request so only the newest one writes to _emailResendState.
		resendEmailJob?.cancel()
		resendEmailJob = launch(Dispatchers.IO) {
			try {
				_emailResendState.emit(UnitViewState.Loading)
				val request = EmailResendRequest()
				val response = request.process()
				// Turns a failed result into an exception so the catch below maps it to Error(-1).
				response.getOrThrow()
				_emailResendState.emit(UnitViewState.Success)
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				Log.e("#profile", "resendEmailVerification", e)
				_emailResendState.emit(UnitViewState.Error(-1))
			}
		}
	}

	fun releaseEmailResendState() {
		// tryEmit on a StateFlow always succeeds, so this can be called outside a coroutine.
		_emailResendState.tryEmit(UnitViewState.Pending)
	}

	override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
		// Looks for the nearest Finger, checking this bone first and then its parents, and pops
		// its stack back to this profile screen.
		launch(Dispatchers.Main) {
			// после авторизации возвращаемся к экрану профиля, если не открыты подписка или поддержка
			if (!subscriptionScreenIsCurrentlyOpen && !supportScreenIsCurrentlyOpen) {
				(arrayOf<Bone>(this@ProfileBone) + parents).filterIsInstance<Finger>()
						.firstOrNull()
						?.popTo(this@ProfileBone)
			}
		}
	}

	fun logout() {
		resendEmailJob?.cancel()
		// Runs in the entity scope, so the logout call is cancelled if this bone is orphaned
		// first.
		launch {
			authService.logout(Interactive.user)
		}
	}

	fun navigateToTvConnectionScreen() {
		analyticService.post(ProfilePlugTvEvent())
		val bone = TvConnectionBone()
		// The bone is added as a child and initialized directly rather than opened through show.
		add(bone)
		bone.initialize()
	}

	internal fun openDeveloperScreen() {
		// The developer screen can only be reached outside the production environment.
		if (config.currentEnvironment == MoreTvConfig.Environment.production) return
		present(DeveloperBone())
	}

	/**
	 * Tracks the fetch in flight so that a new call cancels the previous one.
	 */
	var def: Deferred<PaymentSubscriptionV3?>? = null
	suspend fun fetchReciept(): PaymentSubscriptionV3? {
		def?.cancel()
		return coroutineScope {
			// Refreshes purchases and then reads activeSubscription; coroutineScope makes the
			// caller suspend until the refresh completes.
			val deferred = async {
				purchaseService.refresh()
				purchaseService.activeSubscription
			}
			def = deferred
			deferred.await()
		}
	}

	/**
	 * Delegates to entityScope, so every launch here shares its job.
	 */
	override val coroutineContext: CoroutineContext get() = entityScope.coroutineContext

	override fun onOrphaned() {
		super.onOrphaned()
		resendEmailJob?.cancel()
		// Cancelling the context stops every coroutine launched from this bone.
		coroutineContext.cancel()
	}

	override fun onStateChange(value: BoneStateValue) {
		super.onStateChange(value)
		// When this bone gains primacy, it refreshes promo tariffs and, for users who are not
		// anonymous, the user profile.
		if(value is Primacy && value.value) {
			remoteConfigRepository.fetchPromoLongTermTariffsOnProfile()
			if(!userService.isUserAnonymous()) {
				userService.refreshUser()
			}
		}
	}

	/**
	 * Tracks only whether the subscription recovery button is enabled.
	 */
	data class ViewState(val enabledRecoveryBtn: Boolean)
}
