/*
 * Runs the onboarding TV screen. On creation it fetches the available product and reads the stored
 * onboarding JSON. It then downloads or reuses the promo video and publishes one screen state with
 * the video URI, title, button text and wink link. View button events post analytics and choose a
 * path: registration and a subscription check, card input, a purchase, or straight to the main
 * activity, which is signalled through a view action. Product and onboarding data live in mutable
 * fields filled by IO coroutines. downloadVideo joins productJob before reading the product type.
 */
package ru.lorveren.moretv.onboardning.presentation

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.core_ui_common.BaseViewModel
import ru.lorveren.moretv.onboardning.R
import ru.lorveren.moretv.onboardning.analystics.OnBoardingFullPriceEvent
import ru.lorveren.moretv.onboardning.analystics.OnBoardingSkipEvent
import ru.lorveren.moretv.onboardning.analystics.OnBoardingSubscribeEvent
import ru.lorveren.moretv.onboardning.analystics.OnBoardingTrialEvent
import ru.lorveren.moretv.onboardning.data.models.OnBoardingData
import ru.lorveren.moretv.onboardning.domain.models.OnBoardingAction
import ru.lorveren.moretv.onboardning.domain.models.OnBoardingEvent
import ru.lorveren.moretv.onboardning.domain.models.OnBoardingState
import ru.lorveren.moretv.onboardning.domain.useCase.OnBoardingGetVideoUseCase
import ru.lorveren.moretv.onboardning.presentation.main.OnBoardingMainBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.router_tv.BoneTvRouter
import ru.lorveren.moretv.router_tv.TvScreen
import ru.lorveren.moretv.user_api.UserService
import kotlin.properties.Delegates

class OnBoardingViewModel(
    private val router: BoneTvRouter,
    private val analyticsService: AnalyticService,
    private val purchaseService: PurchaseService,
    private val prefs: PreferencesStorageRepository,
    private val useCase: OnBoardingGetVideoUseCase,
    private val userService: UserService
) : BaseViewModel<OnBoardingState, OnBoardingAction, OnBoardingEvent>(OnBoardingState.OnBoardingPending) {

    /**
     * Must be assigned before any navigation, because router.navigateTo receives it.
     * Delegates.notNull throws IllegalStateException if it is read while unset.
     */
    var bone: OnBoardingMainBone by Delegates.notNull()
    private var onBoardingData: OnBoardingData? = null
    private var aospAuthSuccessJob: Job? = null
    private var product: Product? = null
    private var productJob: Job? = null

    init {
        // productJob is stored before getOnBoardingData starts, so the later downloadVideo can
        // join it instead of reading a product that has not arrived yet.
        launchViewModelScope {
            productJob = fetchProduct()
            getOnBoardingData()
        }
    }

    override fun obtainEvent(viewEvent: OnBoardingEvent) {
        // Only MoreBtnClick and SkipBtnClick act; every other event is ignored.
        when (viewEvent) {
            is OnBoardingEvent.MoreBtnClick -> moreButtonClick()
            is OnBoardingEvent.SkipBtnClick -> skipButtonClick()
            else -> Unit
        }
    }

    private fun moreButtonClick() {
        // The analytics event uses the product fetched at start, while the branch below uses
        // purchaseService.availableForBuyProduct read at click time, and the two may differ.
        when (product?.type) {
            ProductType.trial -> analyticsService.post(OnBoardingTrialEvent())
            ProductType.default -> analyticsService.post(OnBoardingFullPriceEvent())
            else -> analyticsService.post(OnBoardingSubscribeEvent())
        }
        val product = purchaseService.availableForBuyProduct
        // Map payment is checked first. An anonymous user goes through registration, whose
        // completion callback runs onAospAuthSuccess, and any other user runs it at once. If there
        // is no product, or its type is null, the user goes straight to the main screen.
        when {
            product?.isMapPayment == true -> {
                val currentUser = userService.currentUser
                when(currentUser?.isAnonymous) {
                    true -> router.navigateTo(bone, TvScreen.RegisterFlowScreen, { onAospAuthSuccess() })
                    else -> onAospAuthSuccess()
                }
            }
            product?.type != null -> buyItemAsync()
            else -> navigateToMainScreen()
        }
    }

    private fun buyItemAsync() {
        // Buys the product that is available at run time. When it is null, no purchase is
        // attempted.
        launchViewModelScope {
            val paymentCallback = { navigateToMainScreen() }
            // Purchase failures are ignored here
            try {
                purchaseService
                    .availableForBuyProduct
                    ?.let { purchaseService.buy(it) }
            } catch (e: Throwable) {
            }
        }
    }

    private fun onAospAuthSuccess() {
        // Cancelling the previous job keeps a repeated call from producing two competing
        // navigations.
        aospAuthSuccessJob?.cancel()
        aospAuthSuccessJob = viewModelScope.launch(Dispatchers.IO) {
            val sub = purchaseService.fetchActiveSubscription()
            withContext(Dispatchers.Main) {
                // The subscription is fetched on IO and the decision is made on Main. For example,
                // state "BILLING_RETRY" or no subscription leads to card input, and any other
                // state leads to the main screen.
                when {
                    sub != null -> when {
                        sub.state != "BILLING_RETRY" ->  navigateToMainScreen()
                        else -> startCardInputFlow()
                    }
                    else -> startCardInputFlow()
                }
            }
        }
    }

    private fun startCardInputFlow() {
        router.navigateTo(bone, TvScreen.CardInputFlowScreen, { navigateToMainScreen() })
    }

    private fun skipButtonClick() {
        analyticsService.post(OnBoardingSkipEvent())
        navigateToMainScreen()
    }

    private fun navigateToMainScreen() {
        viewAction = OnBoardingAction.NavigateToMainActivity
    }

    private fun downloadVideo() {
        launchViewModelScope {
            // The URL is built before the active check. It is only used when videoActive is true,
            // which requires onBoardingData to be non-null.
            val videoUrl = "${onBoardingData?.baseUrl}${onBoardingData?.videoFiles?.tv}"
            val isLoadVideo = if (onBoardingData?.videoActive == true) {
                // Any exception from the file check, the product refresh or the download becomes
                // false, so the screen falls back to the no-video state.
                runCatching {
                    // Video already stored: refresh the product and wait before showing the screen
                    if (useCase.isVideoFile()) {
                        // fetchProduct starts its own coroutine; it is awaited before product type
                        // is read below.
                        fetchProduct().join()
                        true
                    } else {
                        useCase.downloadVideo(videoUrl)
                    }
                }.getOrElse { false }
            } else false

            val winkUrl = onBoardingData?.winkLandingUrl ?: ""
            // Without this join the initial fetch might still be running, leaving type null and
            // the button showing "continue".
            productJob?.join()
            val type = product?.type
            startActionOnBoarding(isLoadVideo, winkUrl, type)
        }
    }

    private fun initOnboardingData(winkUrl: String, videoFile: Uri?, productType: ProductType?) {
        // trial and default show their own button text; any other or missing type shows
        // "continue". The screen state has no field for hiding the wink subtitle.
        val (btnTextResId, _) = when (productType) {
            ProductType.trial -> R.string.btn_more_second_name to true
            ProductType.default -> R.string.btn_more_first_name to true
            else -> R.string._continue to false
        }
        // isErrorLoadingVideo is true whenever there is no URI, including when the video is simply
        // inactive. The title falls back to an empty string.
        viewState = (
            OnBoardingState.OnBoardingScreenState(
                videoUri = videoFile,
                title = onBoardingData?.titleText ?: "",
                buttonResId = btnTextResId,
                winkText = onBoardingData?.winkText,
                winkUrl = winkUrl,
                isErrorLoadingVideo = videoFile == null
            )
        )
    }

    private suspend fun startActionOnBoarding(isLoadVideo: Boolean, winkUrl: String, productType: ProductType?) =
        if (isLoadVideo.not()) initOnboardingData(winkUrl, null, productType)
        else {
            val videoFile = useCase.getUriVideoFile()
            initOnboardingData(winkUrl, videoFile, productType)
        }

    /**
     * A null or empty stored string gives null data. A parse failure is logged and also gives
     * null. downloadVideo runs in every one of these cases.
     */
    private fun getOnBoardingData() = viewModelScope.launch(Dispatchers.IO) {
        val onBoardingDataString = prefs.getOnBoardingData()

        onBoardingData = if (onBoardingDataString != null) {
            val gson = Gson()
            Result.runCatching { if (onBoardingDataString.isNotEmpty()) gson.fromJson(onBoardingDataString, OnBoardingData::class.java) else null }
                .onFailure { Log.e("#gson", "parseLikeObject: $onBoardingDataString", it) }
                .getOrNull()
        } else null
        downloadVideo()
    }

    private fun fetchProduct() =
        viewModelScope.launch(Dispatchers.IO) {
            product = purchaseService.fetchAvailableProduct()
        }

    override fun onCleared() {
        // viewModelScope is already being cancelled at this point, so the directory cleanup is
        // launched on GlobalScope to let it finish.
        GlobalScope.launch(Dispatchers.IO) { useCase.clearDir() }
        super.onCleared()
    }
}
