/*
 * Plays six bundled onboarding videos as stories, with a StoriesProgressView tracking each clip
 * and a text overlay that ends in a subscription offer. Once the view exists, the code sets the
 * screen orientation, waits, then builds the State list, a matching concatenated media source and
 * the progress segments, and attaches the player after layout. Story callbacks, player state
 * events and taps all move the player window and currentPosition together, and
 * changeOverlayForCurrentPosition redraws titles and buttons from that index and the first
 * available product. The later button, a playback error and the subscriber button all go through
 * startRoot, which opens RootActivity and finishes this activity.
 */
package ru.lorveren.moretv.modules.onboarding

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elbenia.mobile.R
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.teresaholfeld.stories.StoriesProgressView
import kotlinx.android.synthetic.main.fragment_onboarding.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.OnBoardingSubscriptionEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.OnboardingRemindLaterEvent
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.setOfferShown
import ru.lorveren.moretv.common.models.ProductType
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.ui.BaseFragment

class OnboardingFragment : BaseFragment<OnboardingBone>(), KodeinGlobalAware, CoroutineScope {

    private val appSettingsService : AppSettingsService by instance()
    private val purchaseService: PurchaseService by instance()
    private val analyticService: AnalyticService by instance()

    /**
     * Created lazily with requireContext(), so the first access must happen while the fragment is
     * attached.
     */
    private val exoPlayer: SimpleExoPlayer by lazy {
        val renderersFactory = DefaultRenderersFactory(requireContext())
        ExoPlayerFactory.newSimpleInstance(
            requireContext(),
            renderersFactory,
            DefaultTrackSelector()
        )
    }

    /**
     * Main-thread scope; onDestroyView cancels it, which also drops an init still waiting in its
     * delay.
     */
    override val coroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Index into stateList, kept equal to the player window index by the story callbacks and used
     * to resume in onStart.
     */
    private var currentPosition = 0
    /**
     * Lets the first STATE_READY with playback requested start the stories exactly once; later
     * READY events only resume or pause them.
     */
    private var didOnBoardingStart = false

    private val stateList: ArrayList<State> = ArrayList()
    /**
     * Built once by initDataSources, so window i plays stateList[i].videoId.
     */
    private val concatenatingMediaSource = ConcatenatingMediaSource()

    /** COMMON FRAGMENT */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A successful paywall result moves the overlay to the last story through
        // onPaywallSuccess.
        bone.setOnPaySuccess(::onPaywallSuccess)

        launch {
            // Phones in landscape are forced to portrait; tablets and portrait phones are locked
            // in their current orientation.
            if (context?.isTablet() == false && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
            // init runs 100 ms after the orientation request, and initStates reads the
            // configuration orientation to choose between tablet and phone videos.
            delay(100)
            init()
        }
        tvLater.setOnClickListener {
            analyticService.post(OnboardingRemindLaterEvent())
            startRoot()
        }
        btnMore.setOnClickListener {
            val product = purchaseService.availableProducts.firstOrNull()
            analyticService.post(OnBoardingSubscriptionEvent(product?.type))
            // A trial product is marked as shown before the paywall opens; other product types and
            // a missing product skip this.
            if(product?.type == ProductType.trial) {
                appSettingsService.setOfferShown(true)
            }
            bone.presentPayWall()
        }
        subscriptionRecoveryBtn.setOnClickListener {
            bone.onClickSubscriptionRecovery()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first keeps a pending init from touching the player after it is released
        // below.
        coroutineContext.cancel()
        storiesView.destroy()
        exoPlayer.removeListener(exoPlayerListener)
        exoPlayer.seekToDefaultPosition()
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun onStart() {
        super.onStart()
        // Restarts the saved window from its beginning, and startStories with the current window
        // index sets the progress bars to the same story.
        exoPlayer.seekTo(currentPosition, 0)
        storiesView.startStories(exoPlayer.currentWindowIndex)
        exoPlayer.playWhenReady = true
        storiesView.resume()
    }

    override fun onStop() {
        super.onStop()
        exoPlayer.playWhenReady = false
        storiesView.pause()
    }

    private fun init() {
        initStates()
        initDataSources()
        initStoriesView()
        // Posted to playerView, so the player is attached only after the view's current layout
        // pass.
        playerView.post {
            initExoplayer()
        }
    }

    override fun onBoneChanged() {
        super.onBoneChanged()
        subscriptionRecoveryBtn?.isEnabled = bone.state.enabledRecoveryBtn
        changeOverlayForCurrentPosition()
    }

    /** STORIES VIEW */

    private fun initStoriesView() {
        // One progress segment per State, which matches the number of media sources added in
        // initDataSources.
        storiesView.setStoriesCount(stateList.size)
        storiesView.setStoriesListener(storiesListener)
    }

    private val storiesListener: StoriesProgressView.StoriesListener = object :
        StoriesProgressView.StoriesListener {

        override fun onNext() {
            // Clears the REPEAT_MODE_ONE that onComplete may have set, so the player can move to
            // another window.
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            if (exoPlayer.hasNext()) {
                currentPosition++
                exoPlayer.next()
                changeOverlayForCurrentPosition()
                // A negative duration means the player does not know the length yet, so 4950 ms is
                // used instead; a 7000 ms clip gives a 7000 ms segment.
                storiesView.setStoryDuration(if (exoPlayer.duration < 0) 4950 else exoPlayer.duration)
            }
        }

        override fun onPrev() {
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            if (exoPlayer.hasPrevious()) {
                currentPosition--
                exoPlayer.previous()
                changeOverlayForCurrentPosition()
            } else {
                // On the first story there is no previous window, so the same video restarts from
                // zero.
                exoPlayer.seekTo(currentPosition, 0)
            }
            storiesView.setStoryDuration(if (exoPlayer.duration < 0) 4950 else exoPlayer.duration)
        }

        override fun onComplete() {
            // After the last segment ends, the current video rewinds and loops while the final
            // overlay stays on screen.
            exoPlayer.seekTo(currentPosition, 0)
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        }
    }

    /** EXO PLAYER */

    private fun initExoplayer() {
        // Skips a second setup so the listener is not added twice to the same player.
        if (playerView.player == null) {
            val exoPlayer = exoPlayer
            exoPlayer.playWhenReady = false
            exoPlayer.addListener(exoPlayerListener)
            playerView.player = exoPlayer
            playerView.apply {
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                setOnTouchListener(onPlayerViewTouched)
            }
            // Playback is requested after prepare, and the resulting READY event starts the
            // stories.
            exoPlayer.prepare(concatenatingMediaSource)
            exoPlayer.playWhenReady = true
        }
    }

    private fun initDataSources() {
        // Stops a second call from appending the same videos again after the source was already
        // filled.
        if (concatenatingMediaSource.size != 0) return

        stateList.forEach {
            val dataSourceFactory =
                DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "more"))

            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(RawResourceDataSource.buildRawResourceUri(it.videoId))

            concatenatingMediaSource.addMediaSource(videoSource)
        }
    }

    private val exoPlayerListener: Player.EventListener = object : Player.EventListener {

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            // Any playback error leaves onboarding for the root screen.
            startRoot()
        }

        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            // Only STATE_READY is handled; buffering and ended states change nothing here.
            when (playbackState) {
                Player.STATE_READY -> {
                    if (playWhenReady && !didOnBoardingStart) {
                        storiesView.setStoryDuration(if (exoPlayer.duration < 0) 4950 else exoPlayer.duration)
                        didOnBoardingStart = true
                        storiesView.startStories()
                        changeOverlayForCurrentPosition()
                    } else if (playWhenReady) {
                        // Later READY events follow playWhenReady, which onStart and onStop
                        // toggle, so the progress bar resumes and pauses with the video.
                        storiesView.resume()
                    } else {
                        storiesView.pause()
                    }
                }
            }
        }
    }

    // A tap on the right half skips to the next story, on the left half goes back.
    private val onPlayerViewTouched = View.OnTouchListener { _, event ->
        when {
            // Consuming ACTION_DOWN is needed to receive the matching ACTION_UP.
            event.action == MotionEvent.ACTION_DOWN -> true
            event.action == MotionEvent.ACTION_UP -> {
                val width = playerView.width
                // With a width of 1080, x = 600 skips forward, while x = 540 is not greater than
                // 540 and goes back.
                if (event.x > width / 2) {
                    storiesView.skip()
                } else {
                    storiesView.reverse()
                }
                true
            }
            else -> false
        }
    }

    /** UTILITY */

    fun changeOverlayForCurrentPosition() {
        // An index of -1 would fail on stateList, so the overlay is left unchanged.
        if(currentPosition < 0) return

        tvSubTitle.text = stateList[currentPosition].subtitle ?: ""
        // Only states without a subtitle use the subscription and offer branches below; states
        // with one show their own title.
        val isSubTitleVisible = stateList[currentPosition].subtitle != null

        val isTrialOffer = product?.type == ProductType.trial
        val isDicsountOffer = product?.type == ProductType.offer
        val availableProduct = purchaseService.availableProducts.firstOrNull()

        // Branches are checked in order: an active receipt first, then no offer, a trial, and a
        // discount offer. For a trial product the free-trial days are inserted into the invite
        // text, falling back to the no-trial text when no product is available.
        tvTitle.text = when {
            purchaseService.activeReceipt != null && !isSubTitleVisible -> {
                btnMore.text = getString(R.string.onboarding_see_premier)
                // For a subscriber the button no longer opens the paywall and goes straight to
                // startRoot.
                btnMore.setOnClickListener {
                    startRoot()
                }
                getString(R.string.onboarding_your_subscription)
            }
            !isSubTitleVisible && !isTrialOffer && !isDicsountOffer -> {
                getString(R.string.onboarding_no_trial)
            }
            !isSubTitleVisible && isTrialOffer -> {
                if(availableProduct == null) getString(R.string.onboarding_no_trial)
                else {
                    getString(
                        R.string.onboarding_subscription_invite_text,
                        availableProduct.freeTrialPeriod?.daysString
                    )
                }
            }
            !isSubTitleVisible && isDicsountOffer -> {
                btnMore.text = "Забрать скидку"
                product?.introductoryPeriod?.onBoardingTitle ?: getString(
                    R.string.onboarding_no_trial
                )
            }
            else -> {
                stateList[currentPosition].title
            }
        }

        tvSubTitle.visibility = if (isSubTitleVisible) View.VISIBLE else View.GONE
        // The offer buttons appear only on the last story, and the later and recovery buttons also
        // need no active receipt.
        btnMore.visibility = if (isLastStories()) View.VISIBLE else View.GONE
        tvLater.visibility = if (isLastStories() && purchaseService.activeReceipt == null) View.VISIBLE else View.GONE
        subscriptionRecoveryBtn.visibility = if (isLastStories() && purchaseService.activeReceipt == null) View.VISIBLE else View.GONE
    }

    private fun onPaywallSuccess(success: Boolean) {
        if (success) {
            // Index 5 is the sixth and last of the six videos listed in initStates, so the overlay
            // switches to the final text.
            currentPosition = 5
            changeOverlayForCurrentPosition()
        }
    }

    private fun startRoot() {
        // The background is changed and the content is hidden before the activity starts, so only
        // the progress bar shows while it opens.
        context?.let { context ->
            clMain.setBackgroundColor(ContextCompat.getColor(context, R.color.black_14))
        }
        clContent.visibility = View.GONE
        progressBar.visibility = View.VISIBLE

        startActivity(Intent(activity, RootActivity::class.java))
        // Stores true under the "onBoarding" setting key before this activity finishes.
        appSettingsService.set(true, "onBoarding")
        activity?.finish()
    }

    /**
     * Based on the player's playlist rather than currentPosition.
     */
    private fun isLastStories() = !exoPlayer.hasNext()

    private fun initStates() {
        stateList.clear()

        // With no context the list is empty, which leaves zero states, zero media sources and zero
        // segments.
        val videoList = context?.let {
            if (it.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                listOf(
                    R.raw.onboarding_1_tablet,
                    R.raw.onboarding_2_tablet,
                    R.raw.onboarding_3_tablet,
                    R.raw.onboarding_4_tablet,
                    R.raw.onboarding_5_tablet,
                    R.raw.onboarding_6_tablet
                )
            else listOf(
                R.raw.onboarding_1,
                R.raw.onboarding_2,
                R.raw.onboarding_3,
                R.raw.onboarding_4,
                R.raw.onboarding_5,
                R.raw.onboarding_6
            )
        } ?: listOf()

        val titleList = bone.context.resources.getStringArray(R.array.onboarding_titles).toList()
        val descriptionList =
            bone.context.resources.getStringArray(R.array.onboarding_subtitles).toList()

        // Each video needs an entry in onboarding_titles; videos past the end of
        // onboarding_subtitles get a null subtitle.
        videoList.forEachIndexed { index, id ->
            val title = titleList[index]
            if (index >= descriptionList.size)
                stateList.add(State(id, title, null))
            else stateList.add(State(videoId = id, title = title, subtitle = descriptionList[index]))
        }
    }

    /**
     * Evaluated on every read, so it reflects the current list of available products.
     */
    private val product get() = purchaseService.availableProducts.firstOrNull()

    private data class State(
        val videoId: Int,
        val title: String,
        val subtitle: String? = null
    )
}
