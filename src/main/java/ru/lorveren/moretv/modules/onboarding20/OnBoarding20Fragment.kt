/*
 * Runs a three-step onboarding story sequence. onViewCreated restores purchases, posts a show
 * event, locks orientation, loads phone or tablet images and titles, and starts a
 * StoriesProgressView with three 4000 ms stories at counter. The view reports back through onNext
 * and onPrev, which move counter, swap image and title under a text transition with a fade, and
 * post a next_story event with the one-based story number. onComplete hands off to
 * bone.presentPayWall. A shared touch listener on the reverse and skip areas pauses progress while
 * pressed, and notification permission is requested when missing.
 */
package ru.lorveren.moretv.modules.onboarding20

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elbenia.mobile.R
import com.teresaholfeld.stories.StoriesProgressView
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.TransitionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20.OnboardingStoriesEvent
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.fadOutAnimation
import ru.lorveren.moretv.common.extensions.fadeInAnimation
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.ui.BaseFragment
import ru.lorveren.moretv.modules.player.player.tools.RotationController

/**
 * fragment for Onboarding Screen
 */

class OnBoarding20Fragment : BaseFragment<OnBoarding20Bone>(), KodeinGlobalAware, StoriesProgressView.StoriesListener {

    private val analyticService: AnalyticService by instance()

    /**
     * Zero-based index of the story on screen; it indexes both picturesIdList and listOfTitles and
     * is the start position passed to startStories.
     */
    private var counter = 0

    private val durations = longArrayOf(500L, 1000L, 1500L)

    /**
     * Time in ms of the last ACTION_DOWN on the reverse or skip area, compared at ACTION_UP
     * against limit.
     */
    private var pressTime = 0L

    /**
     * Hold threshold in ms: a release more than 500 ms after the press is consumed, so the tap
     * click does not fire; e.g. an 800 ms hold only pauses and resumes, while a 200 ms tap still
     * skips or reverses.
     */
    private var limit = 500L

    /**
     * Filled in onViewCreated by device type, picturesIdList with three drawable ids; both stay
     * empty if the fragment has no context at that point.
     */
    private var picturesIdList: List<Int> = emptyList()
    private var listOfTitles: List<String> = emptyList()

    lateinit var rotationController: RotationController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding20, container, false)

    @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.clMain).applyStatusBarOffset()

        bone.restorePurchases()

        analyticService.post(OnboardingStoriesEvent("story_show", null))

        rotationController = RotationController()
        rotationController.disable()

        // Phones are always forced to portrait, tablets are locked to the orientation they are in
        // now, e.g. a tablet held in landscape gets SCREEN_ORIENTATION_LANDSCAPE. Dispatchers.Main
        // posts this block, so it runs after onViewCreated returns.
        lifecycleScope.launch(Dispatchers.Main) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!requireContext().isTablet()) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            } else {
                if (!requireContext().isTablet()) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            delay(1000)
        }

        // Tablets get the tablet drawables and tablet title array, phones the regular ones; every
        // story change reads both lists by counter.
        context?.let { context ->
            picturesIdList = if (context.isTablet()) listOf(
                R.drawable.onboard_tablet_img_1,
                R.drawable.onboard_tablet_img_2,
                R.drawable.onboard_tablet_img_3
            ) else listOf(
                R.drawable.onboard_img_1,
                R.drawable.onboard_img_2,
                R.drawable.onboard_img_3
            )

            listOfTitles = if (context.isTablet()) {
                resources.getStringArray(com.elbenia.videomore.R.array.onboarding20_titles_tablet).toList()
            } else {
                resources.getStringArray(com.elbenia.videomore.R.array.onboarding20_titles).toList()
            }
        }

        // updateUi only launches a coroutine, so startStories runs after the count, duration and
        // listener below are already set.
        updateUi()

        analyticService.post(OnboardingStoriesEvent("next_story", "1"))

        // Tapping the left area moves the progress view back a story, the skip area moves it
        // forward; the resulting change reaches this fragment through the listener registered at
        // the end.
        requireView().findViewById<View>(R.id.reverse).setOnClickListener {
            requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.reverse()
        }
        // Same touch listener on both areas: pressing pauses the progress, releasing resumes it.
        requireView().findViewById<View>(R.id.reverse).setOnTouchListener(onTouchListener)

        requireView().findViewById<View>(R.id.skip).setOnClickListener {
            requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.skip()
        }
        requireView().findViewById<View>(R.id.skip).setOnTouchListener(onTouchListener)

        // Resets the progress view to three stories of 4000 ms each, about 12 s in total if nobody
        // taps.
        requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.run {
            clear()
            setStoriesCount(3) // <- number of stories
            setStoryDuration(4000L) // <- story duration in milliseconds
        }

        // Animates the next text change inside clMain, so the first title set below fades out and
        // in.
        TransitionManager.beginDelayedTransition(
            requireView().findViewById<ConstraintLayout>(R.id.clMain),
            ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
        )

        requireView().findViewById<ImageView>(R.id.playerView).run {
            fadOutAnimation(2500L)
            fadeInAnimation(2500L)
            setImageResource(picturesIdList[counter])
        }

        requireView().findViewById<TextView>(R.id.tvTitle)?.run {
            text = listOfTitles[counter]
        }

        requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.setStoriesListener(this@OnBoarding20Fragment)

        // Запрашиваем разрешения на уведомления
        setupNotificationPermissions()
    }

    /**
     * request user permissions for notification
     */
    private fun setupNotificationPermissions() {
        // The request is launched only when POST_NOTIFICATIONS is not yet granted; otherwise
        // nothing happens.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionRationaleDialog()
        }
    }

    private fun showPermissionRationaleDialog() {
        // Registration happens during onViewCreated, while the fragment is still CREATED, where
        // registerForActivityResult is allowed, and the launcher is started at once; the granted
        // or denied result is not acted on.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // PERMISSION_GRANTED
            } else {
                // PERMISSION_DENIED
            }
        }.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Makes progress bar, title and image visible and starts the stories at the current counter,
     * so a recreated view resumes from that story.
     */
    private fun updateUi() {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.isVisible = true
            requireView().findViewById<TextView>(R.id.tvTitle)?.isVisible = true
            requireView().findViewById<ImageView>(R.id.playerView)?.isVisible = true

            requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.startStories(counter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.destroy()
    }

    /**
     * Moves counter forward, then posts the new one-based number, e.g. going from the first to the
     * second story posts "2".
     */
    override fun onNext() {

        if (counter < 3) ++counter
        try {
            analyticService.post(OnboardingStoriesEvent("next_story", counter.plus(1).toString()))
            TransitionManager.beginDelayedTransition(
                requireView().findViewById<ConstraintLayout>(R.id.clMain),
                ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
            )
            val image = requireView().findViewById<ImageView>(R.id.playerView)

            // Story changes use 500 ms fades, shorter than the 2500 ms fade of the first image.
            image.fadOutAnimation(500L)
            image.fadeInAnimation(500L)
            if (counter <= 3) {
                image?.setImageResource(picturesIdList[counter])
                requireView().findViewById<TextView>(R.id.tvTitle).text = listOfTitles[counter]
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPrev() {
        // At the first story there is nothing to go back to, so no event is posted and nothing
        // changes.
        if (counter - 1 < 0) return
        --counter

        try {
            // Backward moves reuse the next_story event with the new one-based number; from the
            // third story back to the second it posts "2".
            analyticService.post(OnboardingStoriesEvent("next_story", counter.plus(1).toString()))
            TransitionManager.beginDelayedTransition(
                requireView().findViewById<ConstraintLayout>(R.id.clMain),
                ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
            )
            val image = requireView().findViewById<ImageView>(R.id.playerView)
            image.fadOutAnimation(500L)
            image.fadeInAnimation(500L)
            image?.setImageResource(picturesIdList[counter])
            requireView().findViewById<TextView>(R.id.tvTitle)?.text = listOfTitles[counter]
        } catch (e: Exception) {
        }
    }

    override fun onComplete() {
        // Called once the last story's progress finishes.
        bone.presentPayWall()
    }

    companion object

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Remembers the press time and pauses progress; returning false lets the view keep
                // tracking the press so a click can still follow.
                pressTime = System.currentTimeMillis()
                requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.pause()
                false
            }
            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                requireView().findViewById<StoriesProgressView>(R.id.storiesView)?.resume()
                // Returns true, consuming the release and suppressing the click, only when the
                // press lasted longer than limit; progress resumes either way.
                limit < now - pressTime
            }
            else -> false
        }
    }
}
