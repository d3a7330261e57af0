/*
 * Backs the onboarding screen. It mirrors the purchase service's active subscription into a
 * boolean state flow and replays the design variant on request. It routes the paywall button by
 * subscription, store flavor and Play Store presence, posts analytics events, and builds a crop
 * matrix for images. The instance registers itself as a purchase listener on construction.
 */
package ru.lorveren.moretv.onboarding.ui.onboarding30

import android.graphics.Matrix
import android.graphics.drawable.Drawable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.terrakok.cicerone.Router

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.onboarding.analytics.OnBoardingAfishaEvent
import ru.lorveren.moretv.onboarding.analytics.OnBoardingAfishaEvent.Companion.OnBoardingAfishaEventScreen
import ru.lorveren.moretv.onboarding.analytics.OnboardingStoriesEvent
import ru.lorveren.moretv.onboarding.ui.router.OnBoardingScreens
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseUpdateReason
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class OnBoarding30ViewModel(
    val analyticService: AnalyticService,
    val purchaseService: PurchaseService,
    private val boneRouter: BoneRouter,
    val router: Router,
    private val configRepository: ConfigRepository,
    private val mobileConfigRepository: MobileConfigRepository,
) : ViewModel(), PurchaseService.Listener {

    /**
     * This must be set before presentPayWall is called for the purchase-screen path to navigate.
     * If it is null, that path does nothing.
     */
    var hostBone: Bone? = null
    private var onBoardingDesignVariant = 0

    /**
     * There is no replay buffer, so a value emitted while nothing is collecting is dropped. The
     * collector must be active before checkButtonState runs.
     */
    private val _layoutVariantState = MutableSharedFlow<Int>()
    val layoutVariantState = _layoutVariantState.asSharedFlow()

    /**
     * Starts false and becomes true whenever the service reports a non-null subscription. A
     * StateFlow skips repeated equal values.
     */
    private val _hasSubscriptionState = MutableStateFlow(false)
    val hasSubscriptionState = _hasSubscriptionState.asStateFlow()

    init {
        purchaseService.listeners.addDelegate(this)
        purchaseService.activeSubscriptionState
            .onEach { subscription -> _hasSubscriptionState.emit(subscription != null) }
            .launchIn(viewModelScope)
    }

    /**
     * Emits the current onBoardingDesignVariant on the IO dispatcher, so collectors get it
     * asynchronously, not inside this call.
     */
    fun checkButtonState() {
        viewModelScope.launch(Dispatchers.IO) {
            _layoutVariantState.emit(onBoardingDesignVariant)
        }
    }

    /**
     * Works like a center crop. It scales by the larger ratio so the image covers the view,
     * centers it horizontally, and aligns it to the top or bottom edge. Example: view 1000x500
     * with image 500x500 gives scale max(2, 1) = 2 and dx 0. dy is 0 for top crop, or 500 - 1000 =
     * -500, which puts the image's bottom at the view's bottom.
     */
    fun getImageScaleType(drawable: Drawable, width: Int, height: Int, isTopCrop: Boolean): Matrix {
        val matrix = Matrix()
        val widthView = width.toFloat()
        val heightView = height.toFloat()
        val intrinsicWidth = drawable.intrinsicWidth.toFloat()
        val intrinsicHeight = drawable.intrinsicHeight.toFloat()
        val scale = (widthView / intrinsicWidth).coerceAtLeast(heightView / intrinsicHeight)
        val dy = if (isTopCrop) 0f else heightView - intrinsicHeight * scale
        matrix.reset()
        matrix.postScale(scale, scale)
        matrix.postTranslate((widthView - intrinsicWidth * scale) / 2, dy)
        return matrix
    }

    /**
     * An existing subscription always wins. Otherwise, the purchase screen is opened through the
     * bone router only for the listed flavors with the Play Store installed, and every other case
     * goes to ChooseProjects. projectId reaches only the purchase screen.
     */
    fun presentPayWall(projectId: String? = null) {
        if (purchaseService.activeSubscription != null) {
            router.navigateTo(
                OnBoardingScreens.SubscriptionAlreadyExist
            )
        } else {
            when (mobileConfigRepository.getActiveFlavor()) {
                SBER_PORTAL, GOOGLE, XIAOMI_MOBILE, HUAWEI_MOBILE, RU_STORE, SAMSUNG_MOBILE -> {
                    if (configRepository.isPlayStoreInstalled()) {
                        if (hostBone != null) {
                            boneRouter.navigateTo(hostBone!!, Screen.PurchaseSelectionScreen(projectId))
                        }
                    } else {
                        router.navigateTo(
                            OnBoardingScreens.ChooseProjects
                        )
                    }
                }
                else -> {
                    router.navigateTo(
                        OnBoardingScreens.ChooseProjects
                    )
                }
            }
        }
    }

    fun postStoriesEvent(eventName: String, value: String?) {
        analyticService.post(
            OnboardingStoriesEvent(
                eventName = eventName,
                value = value
            )
        )
    }

    /**
     * Maps counter 0..3 to SIGNUP_1..SIGNUP_4. Any other value, for example -1 or 5, is reported
     * as SIGNUP_1.
     */
    fun postOnBoardingAfishaEvent(counter: Int) {
        val screen = when (counter) {
            0 -> OnBoardingAfishaEventScreen.SIGNUP_1
            1 -> OnBoardingAfishaEventScreen.SIGNUP_2
            2 -> OnBoardingAfishaEventScreen.SIGNUP_3
            3 -> OnBoardingAfishaEventScreen.SIGNUP_4
            else -> OnBoardingAfishaEventScreen.SIGNUP_1
        }
        analyticService.post(
            OnBoardingAfishaEvent(screen)
        )
    }

    /**
     * Matched exactly against the string from getActiveFlavor. A flavor spelled differently falls
     * into the ChooseProjects branch.
     */
    companion object {
        private const val SBER_PORTAL = "sberPortal"
        private const val GOOGLE = "google"
        private const val XIAOMI_MOBILE = "xiaomi"
        private const val HUAWEI_MOBILE = "huaweiMobile"
        private const val RU_STORE = "ruStore"
        private const val SAMSUNG_MOBILE = "samsung"
    }

    /**
     * The listener callbacks registered in init are empty. Subscription changes reach the UI only
     * through activeSubscriptionState.
     */
    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseUpdateReason
    ) {
    }

    override fun errorBillingUnavailable() {}
    override fun purchaseCanceled() {}
    override fun purchasesActualized() {}
}
