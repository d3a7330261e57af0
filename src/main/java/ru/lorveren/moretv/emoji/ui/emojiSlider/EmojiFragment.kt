/*
 * Hosts an emoji reaction screen that swaps four scenes (slider, loading, error, success) inside
 * binding.sceneRoot as viewModel.uiState changes, and passes one-off events to bone to close the
 * screen or open a project. Each collected state goes through render, which skips repeats via
 * lastState, picks the scene, restyles the background and moves the shared lottieView between the
 * upper half and vBounds. An emoji is chosen by taps, by dragging the slider thumb, by swipes
 * through swipeHelper, or by a device shake while resumed, and every path calls
 * viewModel.selectEmoji. For a Success state reached through loading, render only stores
 * successStateRenderLambda, and the loading animation's listener runs it on its next repeat.
 * transitionManager holds a dedicated transition for each scene pair registered in onViewCreated.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.common.extensions.statusBarHeight
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.utils.dp
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.emoji.R
import ru.lorveren.moretv.emoji.analytics.CloseEmojiScreenEvent
import ru.lorveren.moretv.emoji.databinding.FragmentEmojiSceneErrorBinding
import ru.lorveren.moretv.emoji.databinding.FragmentEmojiSceneLoadingBinding
import ru.lorveren.moretv.emoji.databinding.FragmentEmojiSceneRootBinding
import ru.lorveren.moretv.emoji.databinding.FragmentEmojiSceneSliderBinding
import ru.lorveren.moretv.emoji.databinding.FragmentEmojiSceneSuccessBinding
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiScreenStep
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiType
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiUiEvent
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiUiState
import ru.lorveren.moretv.emoji.ui.emojiSlider.utils.EmojiProjectPageTransformerFactory
import ru.lorveren.moretv.emoji.ui.emojiSlider.utils.HorizontalMarginItemDecoration
import ru.lorveren.moretv.emoji.ui.emojiSlider.utils.ShakeEventListener
import ru.lorveren.moretv.emoji.ui.emojiSlider.utils.SwipeHelper
import kotlin.math.abs

/**
 * Lifecycle order matters: onCreateView inflates all bindings, onViewCreated builds scenes,
 * transitions and collectors, onResume attaches the sensor and touch handlers, onPause detaches
 * the sensor, and onDestroyView releases bindings and scenes.
 */
class EmojiFragment : BaseFragment<EmojiBone>() {

    /**
     * Koin resolves the ViewModel with bone as its ViewModelStoreOwner, so the ViewModel and its
     * state live as long as bone's store, not this fragment's view, and a new view may first see
     * any step, including Success.
     */
    internal val viewModel: EmojiViewModel by viewModel(ownerProducer = { bone })

    /**
     * Each non-null getter below uses !!, so reading a binding or scene before
     * onCreateView/onViewCreated or after onDestroyView throws NullPointerException.
     */
    private var _binding: FragmentEmojiSceneRootBinding? = null
    /**
     * Fetched in onViewCreated; the shake listener is registered on it in onResume and removed in
     * onPause.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Chosen in onViewCreated by API level; every use goes through ?. so a missing service just
     * skips vibration.
     */
    internal var vibrator: Vibrator? = null
    private var _bindingSceneSlider: FragmentEmojiSceneSliderBinding? = null
    private val bindingSceneSlider get() = _bindingSceneSlider!!
    private var _bindingSceneLoading: FragmentEmojiSceneLoadingBinding? = null
    private val bindingSceneLoading get() = _bindingSceneLoading!!
    private var _bindingSceneError: FragmentEmojiSceneErrorBinding? = null
    private val bindingSceneError get() = _bindingSceneError!!
    private var _bindingSceneSuccess: FragmentEmojiSceneSuccessBinding? = null
    private val bindingSceneSuccess get() = _bindingSceneSuccess!!
    internal val binding get() = _binding!!
    var dX = 0f
    /**
     * While this job is active, showShakeBubbleIfNeed returns early, so the bubble is not faded in
     * or looped twice.
     */
    private var shakeBubbleJob: Job? = null
    /**
     * Built in onViewCreated with per-pair transitions; render switches scenes only through
     * transitionTo on it.
     */
    private var transitionManager: TransitionManager? = null
    private var _sceneSlider: Scene? = null
    private var _sceneLoading: Scene? = null
    private var _sceneError: Scene? = null
    private var _sceneSuccess: Scene? = null
    private val sceneSlider get() = _sceneSlider!!
    private val sceneLoading get() = _sceneLoading!!
    private val sceneError get() = _sceneError!!
    private val sceneSuccess get() = _sceneSuccess!!
    internal val swipeHelper = SwipeHelper()
    /**
     * Last state handed to render; incoming states equal to it are dropped, and render reads it to
     * choose an in-place update over a full scene change.
     */
    private var lastState: EmojiUiState? = null
    /**
     * Set by updateScreenParameters together with the two X defaults below; all are 0 until the
     * views have been measured.
     */
    internal var fullScreenWidth = 0
    internal var defaultEmojiX = 0f
    /**
     * Runs the success vibration pattern; render cancels it first thing, so any state change stops
     * a pattern still in progress.
     */
    private var vibrationJob: Job? = null
    internal var defaultShakeBubbleX = 0f

    /**
     * Created once per view in onViewCreated; it reads projectsSize, which must match the adapter
     * set just before it is registered.
     */
    private var infiniteScrollCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Size of the project list given to the current adapter; the wrap-around targets in
     * infiniteScrollCallback are computed from it.
     */
    private var projectsSize = 0

    /**
     * Deferred success setup: render stores it for a Success state reached from another step, and
     * the loading animation listener invokes it on a repeat once uiState is Success. The default
     * does nothing.
     */
    var successStateRenderLambda: () -> Unit = {}


    /**
     * Shared by the thumb, the selected emoji and the swipe area. It converts finger position to a
     * horizontalBias of the thumb inside the emoji list, then maps the final bias to an emoji on
     * release.
     */
    private val dragEmojiSliderListener = OnTouchListener { view, e ->
        val start = bindingSceneSlider.vEmojiListBackground.x
        // Rightmost x the thumb's left edge can reach. Example: list at x 40, 1000 wide, thumb 200
        // wide gives start 40, end 840.
        val end =
            bindingSceneSlider.vEmojiListBackground.x + bindingSceneSlider.vEmojiListBackground.width - bindingSceneSlider.vSelectedEmojiBackground.width

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Offset between the thumb's left edge and the finger, so the thumb keeps its grab
                // point instead of jumping under the finger.
                dX = bindingSceneSlider.vSelectedEmojiBackground.x - e.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                // Selected emoji and bubble are hidden while the finger moves.
                bindingSceneSlider.ivSelectedEmoji.visibility = View.INVISIBLE
                bindingSceneSlider.groupBubble.visibility = View.INVISIBLE
                val range = end - start
                // Thumb left edge relative to the list start. Continuing the example, range 800
                // and dX + rawX = 440 give coordinate 400 and bias 0.5.
                val coordinate = dX + e.rawX - start
                val bias: Float = if (coordinate > range) {
                    range / range
                } else {
                    coordinate / range
                }
                when {
                    // Bias is held within 0.03..0.97 so the thumb stays inside the list; values in
                    // between are applied through abs.
                    bias <= 0.03 -> (bindingSceneSlider.vSelectedEmojiBackground.layoutParams
                            as ConstraintLayout.LayoutParams)
                        .also { it.horizontalBias = 0.03f }
                        .let { layoutParams -> bindingSceneSlider.vSelectedEmojiBackground.layoutParams = layoutParams }
                    bias >= 0.97 -> (bindingSceneSlider.vSelectedEmojiBackground.layoutParams
                            as ConstraintLayout.LayoutParams)
                        .also { it.horizontalBias = 0.97f }
                        .let { layoutParams -> bindingSceneSlider.vSelectedEmojiBackground.layoutParams = layoutParams }
                    else -> (bindingSceneSlider.vSelectedEmojiBackground.layoutParams
                            as ConstraintLayout.LayoutParams)
                        .also { it.horizontalBias = abs(bias) }
                        .let { layoutParams -> bindingSceneSlider.vSelectedEmojiBackground.layoutParams = layoutParams }
                }
            }
            MotionEvent.ACTION_UP -> {
                val layoutParams = bindingSceneSlider.vSelectedEmojiBackground.layoutParams
                        as ConstraintLayout.LayoutParams
                // The bias kept from the last move decides the emoji: below 0.17 Happy, 0.17 to
                // 0.5 Sad, 0.5 to 0.83 Love, 0.83 to 1.0 Scary; 0.5 from the example selects Love.
                val bias = layoutParams.horizontalBias
                when {
                    bias > 0f && bias < 0.17 -> viewModel.selectEmoji(
                        EmojiType.Happy
                    )
                    bias >= 0.17 && bias < 0.5 -> viewModel.selectEmoji(
                        EmojiType.Sad
                    )
                    bias >= 0.5 && bias < 0.83 -> viewModel.selectEmoji(
                        EmojiType.Love
                    )
                    bias >= 0.83 && bias < 1.0 -> viewModel.selectEmoji(
                        EmojiType.Scary
                    )
                }
                // Reports a click for the touched view, since this listener consumes the gesture
                // itself.
                view.performClick()
            }
        }
        // Every event is consumed, so views under the thumb never receive the gesture.
        true
    }

    /**
     * A shake always selects Angry, whatever the slider shows, and pulses the vibrator once.
     */
    private val shakeListener = ShakeEventListener().apply {
        setOnShakeListener(object : ShakeEventListener.OnShakeListener {
            override fun onShake() {
                viewModel.selectEmoji(EmojiType.Angry)
                lifecycleScope.launch {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // One 400 ms pulse at amplitude 255, the top of the one-shot amplitude
                        // range; older APIs only accept a duration.
                        vibrator?.vibrate(VibrationEffect.createOneShot(400, 255))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator?.vibrate(400)
                    }
                }
            }
        })
    }


    /**
     * Loaded on first use through requireContext, so it must first be read while the fragment is
     * attached.
     */
    internal val animShake by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.emoji_shake)
    }
    private val shakeAnimationListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {

        }

        // Each finished shake schedules the next via runShakeAnimation, forming a loop that lasts
        // until the listener is cleared.
        override fun onAnimationEnd(animation: Animation?) {
            runShakeAnimation()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmojiSceneRootBinding.inflate(inflater, container, false)
        // Scene bindings are inflated without a parent; each Scene attaches its root to
        // binding.sceneRoot when entered.
        _bindingSceneSlider = FragmentEmojiSceneSliderBinding.inflate(inflater)
        _bindingSceneLoading = FragmentEmojiSceneLoadingBinding.inflate(inflater)
        _bindingSceneError = FragmentEmojiSceneErrorBinding.inflate(inflater)
        _bindingSceneSuccess = FragmentEmojiSceneSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Entering the slider scene hides the success scene's lottieLoading, and leaving it shows
        // the view again.
        _sceneSlider = Scene(binding.sceneRoot, bindingSceneSlider.root).apply {
            setEnterAction { bindingSceneSuccess.lottieLoading.visibility = View.INVISIBLE }
            setExitAction { bindingSceneSuccess.lottieLoading.visibility = View.VISIBLE }
        }
        _sceneLoading = Scene(binding.sceneRoot, bindingSceneLoading.root)
        _sceneError = Scene(binding.sceneRoot, bindingSceneError.root)
        _sceneSuccess = Scene(binding.sceneRoot, bindingSceneSuccess.root)

        // reset so that the first collected state is always rendered
        lastState = null

        // jumps between the duplicated edge pages to emulate an endless slider
        infiniteScrollCallback = object : ViewPager2.OnPageChangeCallback() {
            // Both IDLE and DRAGGING re-enable input and, if the pager rests on an edge copy, jump
            // without animation. With projectsSize 12: item 3 goes to 7, item 2 to 6, item 8 to 4,
            // item 9 to 5.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                val vp = bindingSceneSuccess.vpProjects
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE,
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        vp.isUserInputEnabled = true
                        when (vp.currentItem) {
                            3 -> vp.setCurrentItem(projectsSize - 5, false)
                            2 -> vp.setCurrentItem(projectsSize - 6, false)
                            projectsSize - 4 -> vp.setCurrentItem(4, false)
                            projectsSize - 3 -> vp.setCurrentItem(5, false)
                        }
                    }
                }
            }
        }

        // VibratorManager exists from API 31 (S); earlier versions get the Vibrator service
        // directly.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = binding.root.context
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            (binding.root.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        }

        // Top margins are raised by the status bar height, as onResume makes the status bar
        // transparent.
        binding.vBtnClose.addStatusBarMargins(16.dp)
        binding.clShake.addStatusBarMargins(14.dp)

        // Hidden for this screen's whole view lifetime; onDestroyView shows it again.
        bone.bottomTabBar.hide()
        sensorManager = binding.root.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Adds 32 dp on the right of each page; the page transformer from setupProjectSlider also
        // positions pages.
        bindingSceneSuccess.vpProjects.addItemDecoration(
            HorizontalMarginItemDecoration(
                leftMarginDp = 0.dp,
                rightMarginDp = 32.dp
            )
        )

        setupProjectSlider()

        // Posts the close analytics event before asking bone to close; the event-driven close
        // further down posts none.
        binding.vBtnClose.setOnClickListener {
            viewModel.analyticService.post(CloseEmojiScreenEvent())
            bone.closeScreen()
        }

        with(bindingSceneSlider) {
            vBtnForwardArea.setOnClickListener {
                viewModel.forwardButtonClicked()
            }

            ivEmoji1.setOnClickListener {
                viewModel.selectEmoji(EmojiType.Happy)
            }

            ivEmoji2.setOnClickListener {
                viewModel.selectEmoji(EmojiType.Sad)
            }

            ivEmoji3.setOnClickListener {
                viewModel.selectEmoji(EmojiType.Love)
            }

            ivEmoji4.setOnClickListener {
                viewModel.selectEmoji(EmojiType.Scary)
            }
            // Thumb and selected emoji share one drag listener, so a drag started on either moves
            // the same thumb.
            vSelectedEmojiBackground.setOnTouchListener(dragEmojiSliderListener)
            ivSelectedEmoji.setOnTouchListener(dragEmojiSliderListener)
            // An empty click listener makes the bubble clickable, so taps on it are consumed
            // instead of reaching views below.
            vEmojiBubble.setOnClickListener { }
        }

        with(bindingSceneError) {
            btnRetry.setOnClickListener {
                viewModel.retryButtonClicked()
            }

            btnChangeEmoji.setOnClickListener {
                viewModel.changeEmojiButtonClicked()
            }
        }

        with(bindingSceneSuccess) {
            vBtnBackArea.setOnClickListener {
                viewModel.backButtonClicked()
            }
        }

        // Collected only while the view lifecycle is at least STARTED; a state equal to the last
        // rendered one is dropped.
        viewModel.uiState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state ->
            if (state != lastState) {
                render(state)
                lastState = state
            }
        }

        // One-off events: closing and opening a project both go through bone.
        viewModel.eventsChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                is EmojiUiEvent.CloseScreen -> {
                    bone.closeScreen()
                }
                is EmojiUiEvent.OpenProjectScreen -> {
                    bone.openProject(state.projectId)
                }
            }
        }

        // Fallback used whenever sceneSlider is entered from a scene with no pair-specific
        // transition below: list and forward button fade over 200 ms while the thumb group fades
        // after 100 ms, about 300 ms in all.
        transitionManager = TransitionManager().apply {

            setTransition(sceneSlider, TransitionSet().apply {
                addTransition(TransitionSet().apply {
                    addTransition(Fade().apply {
                        duration = 200
                        addTarget(bindingSceneSlider.vEmojiListBackground)
                        addTarget(bindingSceneSlider.ivEmoji1)
                        addTarget(bindingSceneSlider.ivEmoji2)
                        addTarget(bindingSceneSlider.ivEmoji3)
                        addTarget(bindingSceneSlider.ivEmoji4)
                        addTarget(bindingSceneSlider.vBtnForward)
                        addTarget(bindingSceneSlider.tvForwardLabel)
                    })
                    addTransition(Fade().apply {
                        duration = 200
                        startDelay = 100
                        addTarget(bindingSceneSlider.vSelectedEmojiBackgroundShadow)
                        addTarget(bindingSceneSlider.vSelectedEmojiBackground)
                        addTarget(bindingSceneSlider.ivSelectedEmoji)
                        addTarget(bindingSceneSlider.vEmojiBubble)
                        addTarget(bindingSceneSlider.vEmojiBubbleTail)
                        addTarget(bindingSceneSlider.tvBubbleTitle)
                    })
                    ordering = TransitionSet.ORDERING_TOGETHER
                })
            })
        }

        // Slider to loading runs sequentially: the slider group takes about 200 ms (fades of 100
        // and 50+100, forward button slid out to END in 200), then loading views fade in over 200
        // ms, about 400 ms total.
        transitionManager?.setTransition(sceneSlider, sceneLoading, TransitionSet().apply {
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 100
                    addTarget(bindingSceneSlider.vEmojiListBackground)
                    addTarget(bindingSceneSlider.ivEmoji1)
                    addTarget(bindingSceneSlider.ivEmoji2)
                    addTarget(bindingSceneSlider.ivEmoji3)
                    addTarget(bindingSceneSlider.ivEmoji4)
                })
                addTransition(Fade().apply {
                    duration = 100
                    startDelay = 50
                    addTarget(bindingSceneSlider.vSelectedEmojiBackgroundShadow)
                    addTarget(bindingSceneSlider.vSelectedEmojiBackground)
                    addTarget(bindingSceneSlider.ivSelectedEmoji)
                    addTarget(bindingSceneSlider.vEmojiBubble)
                    addTarget(bindingSceneSlider.vEmojiBubbleTail)
                    addTarget(bindingSceneSlider.tvBubbleTitle)
                })
                addTransition(TransitionSet().apply {
                    addTransition(Slide().apply {
                        duration = 200
                        slideEdge = Gravity.END
                    })
                    addTransition(Fade().apply {
                        duration = 200
                    })
                    addTarget(bindingSceneSlider.vBtnForward)
                    addTarget(bindingSceneSlider.tvForwardLabel)
                    ordering = TransitionSet.ORDERING_TOGETHER
                })
                ordering = TransitionSet.ORDERING_TOGETHER
            })
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 200
                    addTarget(bindingSceneLoading.tvLoading)
                    addTarget(bindingSceneLoading.lottieLoading)
                })
            })
            ordering = TransitionSet.ORDERING_SEQUENTIAL
        })

        // Loading to error: tvLoading fades out after a 100 ms delay, then error views fade in
        // over 100 ms, about 300 ms total.
        transitionManager?.setTransition(sceneLoading, sceneError, TransitionSet().apply {
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 100
                    addTarget(bindingSceneLoading.tvLoading)
                })
                startDelay = 100
            })
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 100
                    addTarget(bindingSceneError.ivError)
                    addTarget(bindingSceneError.tvError)
                    addTarget(bindingSceneError.btnRetry)
                    addTarget(bindingSceneError.btnChangeEmoji)
                    addTarget(bindingSceneError.clBackground)
                })
            })
            ordering = TransitionSet.ORDERING_SEQUENTIAL
        })

        // Error to loading: error views fade out over 200 ms, then loading text and animation fade
        // in over 200 ms.
        transitionManager?.setTransition(sceneError, sceneLoading, TransitionSet().apply {
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 200
                    addTarget(bindingSceneError.ivError)
                    addTarget(bindingSceneError.tvError)
                    addTarget(bindingSceneError.btnRetry)
                    addTarget(bindingSceneError.btnChangeEmoji)
                })
            })
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 200
                    addTarget(bindingSceneLoading.tvLoading)
                    addTarget(bindingSceneLoading.lottieLoading)
                })
            })
            ordering = TransitionSet.ORDERING_SEQUENTIAL
        })

        // Error to slider: error views fade out in 100 ms, then the slider group returns with the
        // forward button sliding from START, about 300 ms total.
        transitionManager?.setTransition(sceneError, sceneSlider, TransitionSet().apply {
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 100
                    addTarget(bindingSceneError.ivError)
                    addTarget(bindingSceneError.tvError)
                    addTarget(bindingSceneError.btnRetry)
                    addTarget(bindingSceneError.btnChangeEmoji)
                })
            })
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 100
                    addTarget(bindingSceneSlider.vEmojiListBackground)
                    addTarget(bindingSceneSlider.ivEmoji1)
                    addTarget(bindingSceneSlider.ivEmoji2)
                    addTarget(bindingSceneSlider.ivEmoji3)
                    addTarget(bindingSceneSlider.ivEmoji4)
                })
                addTransition(Fade().apply {
                    duration = 100
                    startDelay = 50
                    addTarget(bindingSceneSlider.vSelectedEmojiBackgroundShadow)
                    addTarget(bindingSceneSlider.vSelectedEmojiBackground)
                    addTarget(bindingSceneSlider.ivSelectedEmoji)
                    addTarget(bindingSceneSlider.vEmojiBubble)
                    addTarget(bindingSceneSlider.vEmojiBubbleTail)
                    addTarget(bindingSceneSlider.tvBubbleTitle)
                })
                addTransition(TransitionSet().apply {
                    addTransition(Slide().apply {
                        duration = 200
                        slideEdge = Gravity.START
                    })
                    addTransition(Fade().apply {
                        duration = 200
                    })
                    addTarget(bindingSceneSlider.vBtnForward)
                    addTarget(bindingSceneSlider.tvForwardLabel)
                    ordering = TransitionSet.ORDERING_TOGETHER
                })
                ordering = TransitionSet.ORDERING_TOGETHER
            })
            ordering = TransitionSet.ORDERING_SEQUENTIAL
        })

        // Loading to success: tvLoading fades out in 200 ms, then the project pager slides in from
        // TOP over 1000 ms while the back button slides and fades in 200 ms, about 1200 ms total.
        transitionManager?.setTransition(sceneLoading, sceneSuccess, TransitionSet().apply {
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 200
                    addTarget(bindingSceneLoading.tvLoading)
                })
            })
            addTransition(TransitionSet().apply {
                addTransition(Slide().apply {
                    duration = 1000
                    addTarget(bindingSceneSuccess.vpProjects)
                    slideEdge = Gravity.TOP
                })
                addTransition(TransitionSet().apply {
                    addTransition(Slide().apply {
                        duration = 200
                        slideEdge = Gravity.END
                    })
                    addTransition(Fade().apply {
                        duration = 200
                    })
                    addTarget(bindingSceneSuccess.vBtnBack)
                    addTarget(bindingSceneSuccess.tvBackLabel)
                    ordering = TransitionSet.ORDERING_TOGETHER
                })
                ordering = TransitionSet.ORDERING_TOGETHER
            })
            ordering = TransitionSet.ORDERING_SEQUENTIAL
        })

        // Success to slider: the pager slides out to TOP in 300 ms with the back button, then the
        // slider group fades back in, about 500 ms total.
        transitionManager?.setTransition(sceneSuccess, sceneSlider, TransitionSet().apply {
            addTransition(TransitionSet().apply {
                addTransition(Slide().apply {
                    duration = 300
                    addTarget(bindingSceneSuccess.vpProjects)
                    slideEdge = Gravity.TOP
                })
                addTransition(TransitionSet().apply {
                    addTransition(Slide().apply {
                        duration = 200
                        slideEdge = Gravity.START
                    })
                    addTransition(Fade().apply {
                        duration = 200
                    })
                    addTarget(bindingSceneSuccess.vBtnBack)
                    addTarget(bindingSceneSuccess.tvBackLabel)
                    ordering = TransitionSet.ORDERING_TOGETHER
                })
                ordering = TransitionSet.ORDERING_TOGETHER
            })
            addTransition(TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = 100
                    addTarget(bindingSceneSlider.vEmojiListBackground)
                    addTarget(bindingSceneSlider.ivEmoji1)
                    addTarget(bindingSceneSlider.ivEmoji2)
                    addTarget(bindingSceneSlider.ivEmoji3)
                    addTarget(bindingSceneSlider.ivEmoji4)
                })
                addTransition(Fade().apply {
                    duration = 100
                    startDelay = 50
                    addTarget(bindingSceneSlider.vSelectedEmojiBackgroundShadow)
                    addTarget(bindingSceneSlider.vSelectedEmojiBackground)
                    addTarget(bindingSceneSlider.ivSelectedEmoji)
                    addTarget(bindingSceneSlider.vEmojiBubble)
                    addTarget(bindingSceneSlider.vEmojiBubbleTail)
                    addTarget(bindingSceneSlider.tvBubbleTitle)
                })
                addTransition(TransitionSet().apply {
                    addTransition(Slide().apply {
                        duration = 200
                        slideEdge = Gravity.START
                    })
                    addTransition(Fade().apply {
                        duration = 200
                    })
                    addTarget(bindingSceneSlider.vBtnForward)
                    addTarget(bindingSceneSlider.tvForwardLabel)
                    ordering = TransitionSet.ORDERING_TOGETHER
                })
                ordering = TransitionSet.ORDERING_TOGETHER
            })
            ordering = TransitionSet.ORDERING_SEQUENTIAL
        })
    }

    /**
     * Applies one state. Steps other than the slider first disable lottieView and swipe the shake
     * bubble away when coming from the slider; then each step branch sets the scene, background
     * and lottieView layout.
     */
    fun render(state: EmojiUiState) {
        // Stops a success vibration from an earlier render before anything else changes.
        vibrationJob?.cancel()
        if (state.screenStep !is EmojiScreenStep.SliderScreen) {
            binding.lottieView.isEnabled = false
            if (lastState?.screenStep == EmojiScreenStep.SliderScreen) {
                // swipe the shake bubble away when leaving the slider screen
                lifecycleScope.launch {
                    // Slides the bubble left by its own width while fading it, and disables it
                    // once the swipe finishes.
                    swipeHelper.swipeViewWithTranslationAndFade(
                        binding.clShake,
                        0f - binding.clShake.width
                    ) {
                        binding.clShake.isEnabled = false
                    }
                }
            }
        }
        when (state.screenStep) {
            is EmojiScreenStep.SliderScreen -> {
                with(bindingSceneSlider) {
                    binding.lottieView.isEnabled = true
                    // Still on the slider: only the emoji changed or was reselected, so views are
                    // updated in place instead of re-entering the scene.
                    if (lastState != null && lastState?.screenStep == state.screenStep) {
                        // On a new emoji the bubble text, selected emoji image and lottie
                        // animation are replaced; the animation restarts from the start.
                        if (lastState?.emojiType != state.emojiType) {
                            groupBubble.visibility = View.INVISIBLE
                            tvBubbleTitle.setText(state.emojiType.textRes)
                            state.emojiType.smileRes?.let {
                                ivSelectedEmoji.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        root.context,
                                        it
                                    )
                                )
                            }
                            binding.lottieView.run {
                                cancelAnimation()
                                setAnimation(state.emojiType.animationFile)
                                playAnimation()
                            }
                        }
                        // Moves the thumb to the emoji's slider position over 200 ms, so a tap or
                        // swipe choice animates the thumb to match.
                        val params =
                            vSelectedEmojiBackground.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = state.emojiType.sliderPosition
                        val transition = AutoTransition()
                        transition.duration = 200
                        TransitionManager.beginDelayedTransition(
                            binding.root,
                            transition
                        )
                        vSelectedEmojiBackground.layoutParams = params

                        // Angry, chosen by shaking, hides the selector and shows the tailless
                        // bubble; any other emoji restores both.
                        if (state.emojiType is EmojiType.Angry) {
                            groupEmojiSelector.visibility = View.INVISIBLE
                            groupBubbleWithoutTail.visibility = View.VISIBLE
                        } else {
                            groupEmojiSelector.visibility = View.VISIBLE
                            groupBubble.visibility = View.VISIBLE
                        }
                    } else {
                        // Entering the slider from another step or on the first render: lottieView
                        // fades in after 200 ms and the shake bubble may appear.
                        val transition = Fade()
                        transition.duration = 200
                        transition.addTarget(binding.lottieView)
                        transition.startDelay = 200
                        TransitionManager.beginDelayedTransition(
                            binding.root,
                            transition
                        )

                        showShakeBubbleIfNeed()
                        binding.lottieView.visibility = View.VISIBLE
                        transitionManager?.transitionTo(sceneSlider)
                    }
                }

                // Every slider render sets the background and, over 300 ms, pins lottieView from
                // the parent top to gMiddle with 64 dp margins, undoing the success layout.
                updateBackground(state)
                val transition = AutoTransition()
                transition.duration = 300
                TransitionManager.beginDelayedTransition(
                    binding.clContainer,
                    transition
                )
                val params = binding.lottieView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = 64.dp
                params.topMargin = 64.dp
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToTop = binding.gMiddle.id
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                binding.lottieView.layoutParams = params

            }
            is EmojiScreenStep.ErrorScreen -> {
                // Error hides lottieView and uses the fixed error background from
                // updateBackground.
                val transition = Fade()
                transition.duration = 200
                transition.addTarget(binding.lottieView)
                TransitionManager.beginDelayedTransition(
                    binding.root,
                    transition
                )
                updateBackground(state)
                binding.lottieView.visibility = View.INVISIBLE
                transitionManager?.transitionTo(sceneError)
            }

            is EmojiScreenStep.LoadingScreen -> {
                // Loading shows lottieView after a 200 ms delay and starts the loading animation.
                with(bindingSceneLoading) {
                    val transition = Fade()
                    transition.duration = 200
                    transition.addTarget(binding.lottieView)
                    transition.startDelay = 200
                    TransitionManager.beginDelayedTransition(
                        binding.root,
                        transition
                    )
                    binding.lottieView.visibility = View.VISIBLE
                    updateBackground(state)
                    transitionManager?.transitionTo(sceneLoading)
                    lottieLoading.playAnimation()
                    // Each loading render adds a listener; on the first repeat that finds uiState
                    // at Success, all listeners are removed and the stored success setup runs
                    // once.
                    lottieLoading.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // Reads the current uiState value rather than the state this render
                            // got, since the step may have changed since.
                            when (viewModel.uiState.value.screenStep) {
                                is EmojiScreenStep.SuccessScreen -> {
                                    lottieLoading.removeAllAnimatorListeners()
                                    successStateRenderLambda.invoke()
                                }
                                else -> {
                                }
                            }
                        }
                    })
                }
            }
            is EmojiScreenStep.SuccessScreen -> {
                // After an earlier render the success setup is deferred to the loading animation;
                // on a view's first render it is applied at once, without animation.
                if (lastState?.screenStep != null) {
                    successStateRenderLambda = {
                        with(bindingSceneSuccess) {
                            updateBackground(state)

                            // API 26+: wait 400 ms, pulse 400 ms at 255, wait 400 ms, pulse 400 ms
                            // at 100. Older APIs: pulse at once, wait 800 ms, pulse again.
                            vibrationJob = lifecycleScope.launch {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    delay(400)
                                    vibrator?.vibrate(VibrationEffect.createOneShot(400, 255))
                                    delay(400)
                                    vibrator?.vibrate(VibrationEffect.createOneShot(400, 100))
                                } else {
                                    @Suppress("DEPRECATION")
                                    vibrator?.vibrate(400)
                                    delay(800)
                                    @Suppress("DEPRECATION")
                                    vibrator?.vibrate(400)
                                }
                            }

                            val projects = state.screenStep.projects
                            val vpProjects = bindingSceneSuccess.vpProjects
                            projectsSize = projects.size
                            // The deferred click handler pairs with this animated entry; the
                            // immediate branch uses ImmediateSuccessProjectCardClick.
                            vpProjects.adapter = EmojiProjectAdapter(projects, DeferredSuccessProjectCardClick(bindingSceneSuccess, this@EmojiFragment))
                            // Unregistering first keeps a single registration of the wrap-around
                            // callback across repeated success renders.
                            infiniteScrollCallback?.let {
                                vpProjects.unregisterOnPageChangeCallback(it)
                                vpProjects.registerOnPageChangeCallback(it)
                            }
                            // Starts on item 4, the same item the wrap-around jumps land on.
                            vpProjects.setCurrentItem(4, false)

                            transitionManager?.transitionTo(sceneSuccess)
                            lottieLoading.playAnimation()

                            // lottieView moves into vBounds with 16 dp margins over 1000 ms, the
                            // same length as the pager slide.
                            val transition = ChangeBounds()
                            transition.duration = 1000
                            transition.addTarget(binding.lottieView)
                            TransitionManager.beginDelayedTransition(
                                binding.clContainer,
                                transition
                            )
                            val params = binding.lottieView.layoutParams as ConstraintLayout.LayoutParams
                            params.bottomMargin = 16.dp
                            params.topMargin = 16.dp
                            params.topToTop = binding.vBounds.id
                            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            params.bottomToBottom = binding.vBounds.id
                            binding.lottieView.layoutParams = params
                        }
                    }
                } else {
                    // Rebuilds the success scene directly, restoring the pager item from
                    // viewModel.selectedProjectPosition or 4 and showing lottieLoading at its
                    // final frame.
                    with(bindingSceneSuccess) {
                        updateBackground(state)
                        val projects = state.screenStep.projects
                        val vpProjects = bindingSceneSuccess.vpProjects
                        projectsSize = projects.size
                        vpProjects.adapter = EmojiProjectAdapter(projects, ImmediateSuccessProjectCardClick(bindingSceneSuccess, this@EmojiFragment))
                        infiniteScrollCallback?.let {
                            vpProjects.unregisterOnPageChangeCallback(it)
                            vpProjects.registerOnPageChangeCallback(it)
                        }
                        vpProjects.setCurrentItem((viewModel.selectedProjectPosition ?: 4), false)
                        transitionManager?.transitionTo(sceneSuccess)
                        bindingSceneSuccess.lottieLoading.setProgress(1f)

                        val params = binding.lottieView.layoutParams as ConstraintLayout.LayoutParams
                        params.bottomMargin = 16.dp
                        params.topMargin = 16.dp
                        params.topToTop = binding.vBounds.id
                        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        params.bottomToBottom = binding.vBounds.id
                        binding.lottieView.layoutParams = params
                        // Also restores the slider scene's bubble, image, groups, lottie animation
                        // and thumb position for the current emoji, so returning to the slider
                        // shows the right selection.
                        bindingSceneSlider.tvBubbleTitle.setText(state.emojiType.textRes)
                        state.emojiType.smileRes?.let {
                            bindingSceneSlider.ivSelectedEmoji.setImageDrawable(
                                ContextCompat.getDrawable(
                                    bindingSceneSuccess.root.context,
                                    it
                                )
                            )
                        }

                        bindingSceneSlider.groupBubble.visibility = View.INVISIBLE

                        if (state.emojiType is EmojiType.Angry) {
                            bindingSceneSlider.groupEmojiSelector.visibility = View.INVISIBLE
                            bindingSceneSlider.groupBubbleWithoutTail.visibility = View.VISIBLE
                        } else {
                            bindingSceneSlider.groupEmojiSelector.visibility = View.VISIBLE
                            bindingSceneSlider.groupBubble.visibility = View.VISIBLE
                        }

                        binding.lottieView.run {
                            cancelAnimation()
                            setAnimation(state.emojiType.animationFile)
                            playAnimation()
                        }

                        val sliderParams =
                            bindingSceneSlider.vSelectedEmojiBackground.layoutParams as ConstraintLayout.LayoutParams
                        sliderParams.horizontalBias = state.emojiType.sliderPosition
                        bindingSceneSlider.vSelectedEmojiBackground.layoutParams = sliderParams
                    }

                }
            }

        }
    }

    /**
     * Sets the top margin to the given value plus the status bar height, keeping start, end and
     * bottom margins. Example: 16 dp at density 3 (48 px) plus a 72 px bar gives 120 px.
     */
    private fun View.addStatusBarMargins(defaultMarginTopDp: Int) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            params.setMargins(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                defaultMarginTopDp + context.statusBarHeight,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
        }
        layoutParams = params

    }

    private fun showShakeBubbleIfNeed() {
        // An active job means the bubble is already shown or being decided, so nothing is started
        // again.
        shakeBubbleJob?.let { if (it.isActive) return }

        // Runs on the fragment's lifecycleScope; only when the ViewModel allows it is the bubble
        // enabled, faded to full alpha over 300 ms and the shake loop started.
        shakeBubbleJob = lifecycleScope.launch {
            if (viewModel.shouldShowShakeBubble()) {
                animShake.setAnimationListener(shakeAnimationListener)
                binding.clShake.isEnabled = true
                binding.clShake.animate().alpha(1f).setDuration(300).start()
                runShakeAnimation()
            }
        }
    }

    /**
     * Waits 2 s, then shakes clShake; with shakeAnimationListener attached, each end calls this
     * again. It uses the view lifecycle scope, so a pending delay ends with the view.
     */
    private fun runShakeAnimation() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            binding.clShake.startAnimation(animShake)
        }
    }


    /**
     * Portrait keeps 2 pages each side alive and any other orientation 3, including a null
     * orientation when no activity is attached; the page transformer is picked for the same
     * orientation.
     */
    private fun setupProjectSlider() {
        val orientation = this.activity?.resources?.configuration?.orientation
        bindingSceneSuccess.vpProjects.setOffscreenPageLimit(
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                2
            } else {
                3
            }
        )
        val transformerFactory = EmojiProjectPageTransformerFactory()
        val transformer = transformerFactory.getTransformer(binding.root.context, orientation)
        bindingSceneSuccess.vpProjects.setPageTransformer(transformer)
    }

    /**
     * Reapplies pager setup and background for the current state, and measures sizes now and again
     * after the next layout pass, when the new widths are known.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setupProjectSlider()
        updateBackground(viewModel.uiState.value)

        updateScreenParameters()

        with(binding.root) {
            // One-shot listener: it removes itself after the first layout pass so sizes are
            // recomputed only once per change.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateScreenParameters()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Example: container 1080 px, lottieView 400 px and clShake 300 px give defaultEmojiX 540 −
     * 200 = 340 and defaultShakeBubbleX 540 − 150 = 390.
     */
    private fun updateScreenParameters() {
        fullScreenWidth = binding.clContainer.width
        defaultEmojiX = fullScreenWidth.toFloat() / 2 - binding.lottieView.width / 2f
        defaultShakeBubbleX = fullScreenWidth / 2f - binding.clShake.width / 2f
    }

    /**
     * Error always uses emoji_background; every other step takes the selected emoji's
     * screenBackground.
     */
    private fun updateBackground(state: EmojiUiState) {
        binding.vBackground.background = ContextCompat.getDrawable(
            binding.root.context,
            if (state.screenStep is EmojiScreenStep.ErrorScreen)
                R.drawable.emoji_background
            else
                state.emojiType.screenBackground
        )
    }

    /**
     * Returns whatever viewModel.onBackPressed returns, so the ViewModel decides how a back press
     * is handled on this screen.
     */
    override fun processBackPress(): Boolean {
        return viewModel.onBackPressed()
    }

    /**
     * The host activity must implement SystemUiControllerProvider or the cast throws; the status
     * bar stays transparent until onPause restores it.
     */
    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController()
            .makeStatusBarTransparent()

        updateScreenParameters()
        // Shakes are detected only between onResume and onPause, from linear acceleration at game
        // rate.
        sensorManager?.registerListener(
            shakeListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
            SensorManager.SENSOR_DELAY_GAME
        )

        // Swipes in the area go to swipeHelper first, which may pick an emoji, then the same event
        // drives the thumb drag; the drag listener's result is returned.
        bindingSceneSlider.vSwipeEmojiArea.setOnTouchListener { v, event ->
            swipeHelper.intercept(v, event, viewModel::selectEmoji)
            dragEmojiSliderListener.onTouch(v, event)
        }

        // Lets the user fling the shake bubble away. Its own dX shadows the fragment field, and
        // ACTION_DOWN clears the animation listener so the shake loop stops.
        binding.clShake.setOnTouchListener(object : OnTouchListener {
            var dX = 0f
            var newX = 0f
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        animShake.setAnimationListener(null)
                        animShake.cancel()
                        dX = view.x - event.rawX
                        newX = view.x
                    }
                    MotionEvent.ACTION_UP -> {
                        // Center left of the container's middle flings left, else right. Example:
                        // width 1080, bubble 300 at x 100 has center 250 < 540, so it moves to 390
                        // − 600 = −210; at x 600 it moves to 1380.
                        if (view.x + view.width / 2 < fullScreenWidth / 2) {
                            lifecycleScope.launch {
                                view.animate()
                                    .x(defaultShakeBubbleX - view.width * 2)
                                    .setDuration(200)
                                    .start()
                            }
                        } else {
                            lifecycleScope.launch {
                                view.animate()
                                    .x(fullScreenWidth + view.width.toFloat())
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Follows the finger using the offset recorded on ACTION_DOWN.
                        newX = event.rawX + dX
                        view.animate()
                            .x(newX)
                            .setDuration(0)
                            .start()
                    }
                    // On cancel the bubble animates to the last position reached by the drag.
                    MotionEvent.ACTION_CANCEL -> {
                        lifecycleScope.launch {
                            view.animate()
                                .x(newX)
                                .setDuration(200)
                                .start()
                        }
                    }
                    else -> return false
                }
                return true
            }
        })
    }

    /**
     * Undoes onResume: restores the status bar and unregisters the shake listener.
     */
    override fun onPause() {
        super.onPause()
        (activity as SystemUiControllerProvider).provideSystemUiController()
            .restoreStatusBar()
        sensorManager?.unregisterListener(shakeListener)
    }

    /**
     * Drops bindings and scenes so no views outlive the view lifecycle, and shows the bottom tab
     * bar hidden in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _bindingSceneSlider = null
        _bindingSceneLoading = null
        _bindingSceneError = null
        _bindingSceneSuccess = null
        _sceneSlider = null
        _sceneLoading = null
        _sceneError = null
        _sceneSuccess = null
        bone.bottomTabBar.show()
    }
}
