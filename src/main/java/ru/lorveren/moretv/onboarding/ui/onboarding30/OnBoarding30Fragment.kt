/*
 * Shows a four-story onboarding: a Lottie intro plays first, and when it ends the content is
 * revealed, the image matrix is set and the StoriesProgressView starts from the current story. The
 * counter field is the shared state; the onNext and onPrev callbacks move it and swap the poster,
 * title and logo from index-aligned lists that putResourcesInList must fill before initViews reads
 * them. The trial button and onComplete both open the view model's paywall, passing the current
 * story's project id or null. View model flows hide the trial button when a subscription exists or
 * the layout variant is not zero.
 */
package ru.lorveren.moretv.onboarding.ui.onboarding30

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.teresaholfeld.stories.StoriesProgressView
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.TransitionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lorveren.moretv.common.extensions.fadeInAnimation
import ru.lorveren.moretv.common.extensions.fadeOutAnimation
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.onboarding.R
import ru.lorveren.moretv.onboarding.analytics.newPaywall.OnboardingBuyButtonEvent
import ru.lorveren.moretv.onboarding.databinding.FragmentOnboarding30Binding

class OnBoarding30Fragment :
    BaseFragment<OnBoarding30Bone>(),
    StoriesProgressView.StoriesListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the getter below throws outside that
     * window, so asynchronous callbacks check _binding first.
     */
    private var _binding: FragmentOnboarding30Binding? = null
    private val binding get() = _binding!!
    /**
     * Owned by bone rather than by this fragment, so the view model's lifetime follows bone.
     */
    private val viewModel by viewModel<OnBoarding30ViewModel>(ownerProducer = { bone })

    /**
     * Index of the shown story, normally 0..3; onNext can raise it to PROGRESS_COUNT (4), which is
     * past the end of the lists, hence the guards further down.
     */
    private var counter = 0
    /**
     * Time of the last ACTION_DOWN on the reverse or skip areas, read on ACTION_UP to measure the
     * press length.
     */
    private var pressTime = 0L
    private var picturesIdList = listOf<Int>()
    private var listOfTitles = listOf<String>()
    /**
     * Entries are nullable because some logo bindings are nullable, as the leftLogo?. call shows.
     */
    private var logoViewList: List<ImageView?> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboarding30Binding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initAnimation()
        viewModel.hostBone = bone
        // The host activity is cast directly, so it must implement SystemUiControllerProvider on
        // phones.
        if (!requireContext().isTablet()) (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()

        viewModel.postStoriesEvent("story_show", null)
        // Must run before initViews, which indexes picturesIdList and listOfTitles with counter.
        putResourcesInList()
        // Story events use 1-based numbers, so the first story is reported as "1".
        viewModel.postStoriesEvent("next_story", "1")
        initViews()
        setupNotificationPermissions()
        observeFlows()
    }

    private fun initAnimation() {
        binding.lottieMagicBall.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The intro end is the hand-off point: the drawable set in initViews is now measurable
            // for the matrix, and the stories start only after the content is visible.
            override fun onAnimationEnd(animation: Animator) {
                if (_binding == null) return
                viewModel.checkButtonState()
                setImageScaleType()
                binding.onBoardingContent.visibility = View.VISIBLE
                binding.leftLogo?.visibility = View.VISIBLE
                startStories()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.lottieMagicBall.setRenderMode(RenderMode.HARDWARE)
        binding.lottieMagicBall.setSafeMode(true)
        // Loads asynchronously; the cache key lets later loads of the same asset reuse the parsed
        // composition.
        LottieCompositionFactory.fromAsset(requireContext(), "animation/MagicBallSmall.json", "magicBallSmallCacheKey").addListener {
            // The composition may load after the view is destroyed.
            if (_binding == null) return@addListener
            binding.lottieMagicBall.setComposition(it)
            binding.lottieMagicBall.playAnimation()
        }
    }

    private fun putResourcesInList() {
        context?.let {
            // Only tablets get orientation-specific posters; phones in either orientation fall
            // through to the default set.
            picturesIdList = when {
                (it.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) -> landscapePictures
                (it.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) -> portraitPictures
                else -> pictures
            }
        }
        // Titles are index-aligned with the pictures, so the array needs at least PROGRESS_COUNT
        // entries.
        listOfTitles = resources.getStringArray(R.array.onboarding30_titles).toList()
        // Order matches story index: changeLogo shows only the entry whose index equals counter.
        logoViewList = listOf(
            binding.leftLogo,
            binding.bottomLogo2,
            binding.bottomLogo3,
            binding.bottomLogo4
        )
    }

    /**
     * Each read builds a new list; the getters are read once, from putResourcesInList.
     */
    private val landscapePictures: List<Int>
        get() = listOf(
            R.drawable.onboarding_afisha_1_tablet_landscape,
            R.drawable.onboarding_afisha_2_tablet_landscape,
            R.drawable.onboarding_afisha_3_tablet_landscape,
            R.drawable.onboarding_afisha_4_tablet_landscape
        )

    private val portraitPictures: List<Int>
        get() = listOf(
            R.drawable.onboarding_afisha_1_tablet_portrait,
            R.drawable.onboarding_afisha_2_tablet_portrait,
            R.drawable.onboarding_afisha_3_tablet_portrait,
            R.drawable.onboarding_afisha_4_tablet_portrait
        )

    private val pictures: List<Int>
        get() = listOf(
            R.drawable.onboarding_afisha_1,
            R.drawable.onboarding_afisha_2,
            R.drawable.onboarding_afisha_3,
            R.drawable.onboarding_afisha_4
        )

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // Each control has both a click and a touch listener; the touch listener returns true
        // after a long press, which consumes the gesture so the click does not fire.
        binding.reverse.setOnClickListener { binding.storiesView.reverse() }
        binding.reverse.setOnTouchListener(onTouchListener)
        binding.skip.setOnClickListener { binding.storiesView.skip() }
        binding.skip.setOnTouchListener(onTouchListener)
        binding.storiesView.clear()
        binding.storiesView.setStoriesCount(PROGRESS_COUNT)
        binding.storiesView.setStoryDuration(STORY_DURATION)
        // ChangeText with OUT_IN fades the old description out before the new text fades in.
        TransitionManager.beginDelayedTransition(binding.clMain, ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN))
        binding.afishaImage.fadeOutAnimation(AFISHA_FADE_ANIMATION)
        binding.afishaImage.fadeInAnimation(AFISHA_FADE_ANIMATION)
        binding.afishaImage.setImageResource(picturesIdList[counter])
        binding.description.text = listOfTitles[counter]
        // Pauses the progress so the story does not advance behind the paywall, then reports and
        // opens it for the current story.
        binding.trialButton.setOnClickListener {
            viewModel.postOnBoardingAfishaEvent(counter)
            binding.storiesView.pause()

            val projectId = getProjectIdByCounter(counter)?.projectId
            viewModel.analyticService.post(OnboardingBuyButtonEvent(counter))
            viewModel.presentPayWall(projectId)
        }
        binding.storiesView.setStoriesListener(this)
    }

    /**
     * Maps the story index to its project; counter 4 after the last story gives null, so the
     * paywall opens without a project.
     */
    private fun getProjectIdByCounter(counter: Int) = when (counter) {
        0 -> OnBoardingProjectId.PODROSTKI
        1 -> OnBoardingProjectId.GOSTI
        2 -> OnBoardingProjectId.SLUJANKA
        3 -> OnBoardingProjectId.VETRENYI
        else -> null
    }

    /**
     * Resumes from counter rather than zero; the safe call covers a launch that runs after the
     * view is destroyed.
     */
    fun startStories() {
        lifecycleScope.launch(Dispatchers.Main) {
            _binding?.storiesView?.startStories(counter)
        }
    }

    // Pauses the stories while pressed; a press longer than LIMIT consumes the click.
    private val onTouchListener = View.OnTouchListener { view, motionEvent ->
        return@OnTouchListener when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                binding.storiesView.pause()
                false
            }
            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                binding.storiesView.resume()
                // Example: with LIMIT 500, a 700 ms hold gives true and swallows the click, so the
                // story only pauses and resumes; a 300 ms tap gives false and reverse or skip
                // runs.
                LIMIT < now - pressTime
            }
            else -> false
        }
    }

    /**
     * Requests the permission only when it is not already granted.
     */
    private fun setupNotificationPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionRationaleDialog()
        }
    }

    private fun showPermissionRationaleDialog() {
        // Registered during onViewCreated, before the fragment is started, which the result API
        // allows; the granted result is ignored.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> granted }
            .launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun observeFlows() {
        // onEach is placed before flowWithLifecycle, so updates are applied only while the view is
        // at least STARTED.
        viewModel.layoutVariantState
            .onEach { updateLayoutVariantState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only true values pass, so this flow can hide the button but never shows it again.
        viewModel.hasSubscriptionState
            .filter { it }
            .onEach { binding.trialButton.visibility = View.GONE }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun updateLayoutVariantState(designVariant: Int) {
        val hasSubscription = viewModel.hasSubscriptionState.value
        // Example: variant 1 hides the button even without a subscription; variant 0 with a
        // subscription hides it too.
        binding.trialButton.isVisible = designVariant == 0 && !hasSubscription
    }

    private fun setImageScaleType() {
        val imageDrawable = binding.afishaImage.drawable ?: return

        // Before layout the image may report zero size, so the intro animation's size is used
        // instead.
        val imgWidth = if (binding.afishaImage.width > 0) {
            binding.afishaImage.width
        } else {
            binding.lottieMagicBall.width
        }
        val imgHeight = if (binding.afishaImage.height > 0) {
            binding.afishaImage.height
        } else {
            binding.lottieMagicBall.height
        }

        val isTabletLandscape = requireContext().isTablet() &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.afishaImage.imageMatrix = viewModel.getImageScaleType(
            imageDrawable,
            imgWidth,
            imgHeight,
            isTabletLandscape
        )
    }

    override fun onNext() {
        // Capped at PROGRESS_COUNT: from counter 3 it becomes 4, the event reports "5", and the
        // guarded block below is skipped.
        if (counter < PROGRESS_COUNT) counter++
        val counterUpdate = counter
        try {
            viewModel.postStoriesEvent("next_story", (counterUpdate + 1).toString())
            TransitionManager.beginDelayedTransition(binding.clMain, ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN))
            binding.afishaImage.fadeOutAnimation(AFISHA_CLICK_ANIMATION)
            binding.afishaImage.fadeInAnimation(AFISHA_CLICK_ANIMATION)
            // Keeps the index inside the four-element picture, title and logo lists.
            if (counterUpdate <= 3) {
                binding.afishaImage.setImageResource(picturesIdList[counterUpdate])
                changeLogo(counterUpdate)
                binding.description.text = listOfTitles[counterUpdate]
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onPrev() {
        val counterUpdate = counter
        // At the first story nothing changes and no event is sent.
        if ((counterUpdate - 1) < 0) return
        counter -= 1
        try {
            // Reports the 1-based number of the story now shown, e.g. counter 1 sends "2".
            viewModel.postStoriesEvent("next_story", (counter + 1).toString())
            TransitionManager.beginDelayedTransition(binding.clMain, ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN))
            binding.afishaImage.fadeOutAnimation(AFISHA_CLICK_ANIMATION)
            binding.afishaImage.fadeInAnimation(AFISHA_CLICK_ANIMATION)
            changeLogo(counter)
            binding.afishaImage.setImageResource(picturesIdList[counter])
            binding.description.text = listOfTitles[counter]
        } catch (_: Exception) {
        }
    }

    private fun changeLogo(counterUpdate: Int) {
        // Shows only the logo for the given story and hides the rest; index 4 hides all of them.
        logoViewList.forEachIndexed { index, view ->
            view?.visibility = if (index == counterUpdate) View.VISIBLE else View.GONE
        }
    }

    override fun onComplete() {
        // Called after the last story's progress runs out, so the paywall opens with no project.
        viewModel.presentPayWall(null)
    }

    override fun onDestroyView() {
        // The progress view is destroyed while the binding is still set, since _binding is cleared
        // afterwards.
        binding.storiesView.destroy()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * All durations here are in milliseconds.
         */
        private const val AFISHA_FADE_ANIMATION: Long = 2500
        private const val AFISHA_CLICK_ANIMATION: Long = 500
        private const val STORY_DURATION: Long = 4000
        /**
         * Must match the number of pictures, titles, logos and project ids per story.
         */
        private const val PROGRESS_COUNT: Int = 4
        /**
         * Press length in milliseconds above which a touch on reverse or skip is treated as a
         * hold.
         */
        private const val LIMIT: Long = 500
        fun newInstance() = OnBoarding30Fragment()
    }
}
