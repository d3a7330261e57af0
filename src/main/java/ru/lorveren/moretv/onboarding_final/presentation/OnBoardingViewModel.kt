/*
 * Drives the final onboarding screen. On start it fetches the purchasable product and parses the
 * stored onboarding JSON. A StartLoading event then may download a video, fills the view state
 * with texts chosen by product type, and asks the view to open the onboarding fragment. Button
 * events post analytics keyed on the product type, then emit a navigation action: skip, a Wink
 * URL, or authentication with a prepared payment. The product and onBoardingData fields are filled
 * by coroutines on Dispatchers.IO, and downloadVideo waits for the data load before reading them.
 * Video files are cleared through the use case when the ViewModel is cleared.
 */
package ru.lorveren.moretv.onboarding_final.presentation

import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core_ui_common.BaseViewModel
import ru.lorveren.moretv.onboarding_final.R
import ru.lorveren.moretv.onboarding_final.analytics.FullPriceMoreBtnClickEvent
import ru.lorveren.moretv.onboarding_final.analytics.FullPriceSkipBtnClickEvent
import ru.lorveren.moretv.onboarding_final.analytics.FullPriceWinkBtnClickEvent
import ru.lorveren.moretv.onboarding_final.analytics.SubscribeMoreBtnClickEvent
import ru.lorveren.moretv.onboarding_final.analytics.SubscribeWinkBtnClickEvent
import ru.lorveren.moretv.onboarding_final.analytics.TrialMoreBtnClickEvent
import ru.lorveren.moretv.onboarding_final.analytics.TrialSkipBtnClickEvent
import ru.lorveren.moretv.onboarding_final.analytics.TrialWinkBtnClickEvent
import ru.lorveren.moretv.onboarding_final.data.models.OnBoardingData
import ru.lorveren.moretv.onboarding_final.domain.OnBoardingGetVideoUseCase
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingScreenAction
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingScreenEvent
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingState
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.user_api.UserService

/**
 * Starts in a loading state. Screen state goes out through viewState and one-shot navigation
 * through viewAction.
 */
class OnBoardingViewModel internal constructor(
    val router: BoneRouter,
    private val analyticsService: AnalyticService,
    val purchaseService: PurchaseService,
    private val prefs: PreferencesStorageRepository,
    private val useCase: OnBoardingGetVideoUseCase,
    private val userService: UserService
): BaseViewModel<OnBoardingState,OnBoardingScreenAction,OnBoardingScreenEvent>(OnBoardingState(isLoading = true)) {
    /**
     * Selects the tablet or mobile video path in downloadVideo, so it must be set before a
     * StartLoading event to take effect.
     */
    var isTablet = false
    /**
     * Throws on read until loadOnBoardingData assigns it. For that reason downloadVideo probes it
     * with runCatching and skips onboarding if it is still unset.
     */
    private var onBoardingData: OnBoardingData by Delegates.notNull()
    /**
     * Stays null until fetchProduct completes with a product. Each click handler and the title
     * choice read its type, and null falls to their fallback branches.
     */
    private var product: Product? = null

    init {
        // fetchProduct and loadOnBoardingData each start their own IO coroutine and are not
        // awaited here, so both may still be running when the first event arrives.
        launchViewModelScope {
            fetchProduct()
            loadOnBoardingData()

        }
    }

    /**
     * Maps each view event to its handler; event types without a branch are ignored.
     */
    override fun obtainEvent(viewEvent: OnBoardingScreenEvent) {
        when (viewEvent) {
            is OnBoardingScreenEvent.MoreSubscriptionClick -> moreButtonClick()
            is OnBoardingScreenEvent.SkipOnboarding -> skipButtonClick()
            is OnBoardingScreenEvent.WinkSubscriptionClick -> winkButtonClick()
            is OnBoardingScreenEvent.StartLoading -> downloadVideo()
            else -> {}
        }
    }


    private fun fetchProduct() = viewModelScope.launch(Dispatchers.IO) {
        product = purchaseService.fetchAvailableProduct()
    }

    /**
     * Leaves onBoardingData unassigned when the stored string is null or empty, when Gson throws
     * (the raw string is logged with the error), or when parsing yields null.
     */
    private fun loadOnBoardingData() = viewModelScope.launch(Dispatchers.IO) {
        val onboardingDataString = prefs.getOnBoardingData()

        if (!onboardingDataString.isNullOrEmpty()) {
            val gson = Gson()
            runCatching {
                gson.fromJson(onboardingDataString, OnBoardingData::class.java)
            }.onFailure {
                Log.e("#gson", "parseLikeObject: $onboardingDataString", it)
            }.getOrNull()?.let {
                onBoardingData = it
            }
        }
    }

    private suspend fun startActionOnBoarding(
        isDownload: Boolean,
        winkUrl: String?,
        productType: ProductType?
    ) {
        // After a successful download the video URI comes from the use case. Otherwise videoUri is
        // null, which initOnboardingData turns into the error state.
        if (!isDownload) initOnboardingData(
            winkUrl = winkUrl,
            videoUri = null,
            productType = productType
        )
        else initOnboardingData(
            winkUrl = winkUrl,
            videoUri = useCase.getUriVideoFile(),
            productType = productType
        )
        // Navigation follows in both cases, with or without video.
        navigateToOnboarding()
    }

    private fun navigateToOnboarding() {
        viewAction = OnBoardingScreenAction.NavigateToOnBoardingFragment
    }

    private fun downloadVideo() {
        launchViewModelScope {
            // Reloads the stored JSON and waits for it, so the check below sees the latest stored
            // data.
            loadOnBoardingData().join()
            if (runCatching { onBoardingData }.isFailure) {
                viewAction = OnBoardingScreenAction.SkipOnboarding
                return@launchViewModelScope
            }
            var downloadResult = false
            // When videoActive is false or null, downloadResult stays false and the screen opens
            // without video.
            if (onBoardingData.videoActive == true) {
                // Example: baseUrl "b/" with mobile path "v.mp4" gives "b/v.mp4". A missing file
                // object or path adds an empty string.
                val result = onBoardingData.baseUrl + if (isTablet) {
                    onBoardingData.videoFiles?.tablet.orEmpty()
                } else {
                    onBoardingData.videoFiles?.mobile.orEmpty()
                }
                // Any exception from the file check, the product refetch or the download yields
                // false instead of propagating.
                downloadResult = runCatching {
                    // A video file is already present: refresh the product and treat it as downloaded
                    if (useCase.isVideoFile()) {
                        // The product is fetched again and awaited before
                        // startActionOnBoarding reads product?.type.
                        fetchProduct().join()
                        true
                    }
                    else {
                        useCase.downloadVideo(result)
                    }
                }.getOrDefault(false)
            }
            // product?.type here picks the texts in initOnboardingData. If no product has been
            // fetched yet it is null, and the fallback texts are used.
            startActionOnBoarding(
                isDownload = downloadResult,
                winkUrl = onBoardingData.winkLandingUrl.orEmpty(),
                productType = product?.type

            )

        }
    }

    /**
     * Reads onBoardingData, so it must only run once that field is set, which downloadVideo
     * confirms first. Example: a trial product with a video URI gives title_second,
     * btn_more_second_name and isErrorLoadingVideo false.
     */
    private fun initOnboardingData(winkUrl: String?, videoUri: Uri?, productType: ProductType?) {
        val title: Int
        val button: Int
        val isDownloadVideo: Boolean
        // Trial and default get their own title and button texts and enable video; null or any
        // other type falls back to the first title, the continue button and no video.
        when(productType){
            ProductType.trial -> {
                title = R.string.title_second
                button = R.string.btn_more_second_name
                isDownloadVideo = true

            }

            ProductType.`default` -> {
                title = R.string.title_first
                button = R.string.btn_more_first_name
                isDownloadVideo = true
            }

            else -> {
                title = R.string.title_first
                button = R.string._continue
                isDownloadVideo = false
            }
        }
        // The error state is derived from videoUri rather than passed in, so the two cannot disagree.
        viewState = (
            viewState.copy(
                videoUri = videoUri,
                winkUrl = winkUrl,
                isErrorLoadingVideo = videoUri == null,
                isLoading = false,
                title = onBoardingData.titleText,
                titleResId = title,
                moreButtonNameResId = button,
                winkButtonName = onBoardingData.winkText.orEmpty(),
                subtitleText = onBoardingData.subtitleText
            )
        )
    }

    private fun moreButtonClick() {
        launchViewModelScope {
            val productType = product?.type

            when (productType) {
                ProductType.trial ->  analyticsService.post(TrialMoreBtnClickEvent())
                ProductType.`default` -> analyticsService.post(FullPriceMoreBtnClickEvent())
                else -> analyticsService.post(SubscribeMoreBtnClickEvent())
            }

            // Users who are not anonymous skip onboarding instead of going to authentication.
            if (userService.isUserAnonymous().not()) {
                viewAction = OnBoardingScreenAction.SkipOnboarding
                return@launchViewModelScope
            }

            // Without a product, or without a payment map from prepareMapPayment, the click posts
            // only its analytics event.
            val product = product ?: return@launchViewModelScope
            val payment = purchaseService.prepareMapPayment(product) ?: return@launchViewModelScope
            viewAction = (
                OnBoardingScreenAction.NavigateToAuth(
                    payment = payment,
                    this@OnBoardingViewModel.product ?: return@launchViewModelScope
                )
            )
        }

    }

    private fun skipButtonClick() {
        val productType = product?.type

        // Only trial and default products post a skip event, and other or null types post nothing.
        // The skip action is emitted in every case.
        when(productType){
            ProductType.trial -> analyticsService.post(TrialSkipBtnClickEvent())
            ProductType.`default` -> analyticsService.post(FullPriceSkipBtnClickEvent())
            else -> null
        }

        viewAction = OnBoardingScreenAction.SkipOnboarding

    }

    private fun winkButtonClick() {
        val productType = product?.type

        when(productType){
            ProductType.trial -> analyticsService.post(TrialWinkBtnClickEvent())
            ProductType.`default` -> analyticsService.post(FullPriceWinkBtnClickEvent())
            else -> analyticsService.post(SubscribeWinkBtnClickEvent())
        }

        // Navigation needs a Wink URL in the state. If it is null, only the analytics event is
        // posted. After initOnboardingData it is non-null, though it may be empty.
        val winkUrl = viewState.winkUrl?: return

        viewAction = (
            OnBoardingScreenAction.NavigateToWink(winkUrl)
        )
    }

    override fun onCleared() {
        // Cleanup runs in a new IO scope because viewModelScope is cancelled when the ViewModel is
        // cleared, so a launch there would not run.
        CoroutineScope(Dispatchers.IO).launch {
            useCase.clearDir()
        }
        super.onCleared()
    }
}
