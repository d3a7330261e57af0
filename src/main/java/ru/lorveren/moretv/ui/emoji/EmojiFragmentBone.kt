/*
 * Drives an emoji mood screen whose content swaps between four scenes (slider, loading, error,
 * success) inside binding.sceneRoot. onCreateView inflates the root and the four scene layouts.
 * onViewCreated wraps them in Scene objects, registers scene-pair transitions on one
 * TransitionManager, wires clicks and collects bone.uiState, passing each state that differs from
 * lastState to render. render picks a scene from screenStep, but a success that follows another
 * step is only stored in successStateRenderLambda and is shown when the loading animation next
 * repeats. Between onResume and onPause a shake sensor selects the Angry emoji and vibrates, while
 * a draggable hint bubble and a draggable selector thumb give the other inputs.
 */
package ru.lorveren.moretv.ui.emoji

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
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2

import com.elbenia.mobile.databinding.FragmentEmojiSceneErrorBinding
import com.elbenia.mobile.databinding.FragmentEmojiSceneLoadingBinding
import com.elbenia.mobile.databinding.FragmentEmojiSceneRootBinding
import com.elbenia.mobile.databinding.FragmentEmojiSceneSliderBinding
import com.elbenia.mobile.databinding.FragmentEmojiSceneSuccessBinding
import com.elbenia.videomore.R

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.analytics.appmetrica.events.CloseEmojiScreenEvent
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.emoji.ui.emojiSlider.utils.HorizontalMarginItemDecoration
import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.emoji.EmojiType.Angry
import ru.lorveren.moretv.ui.emoji.EmojiType.Happy
import ru.lorveren.moretv.ui.emoji.EmojiType.Love
import ru.lorveren.moretv.ui.emoji.EmojiType.Sad
import ru.lorveren.moretv.ui.emoji.EmojiType.Scary

/**
 * The view-bound getters below throw once onDestroyView clears their fields. Coroutines on
 * lifecycleScope follow the fragment, not its view, while runShakeAnimation uses
 * viewLifecycleOwner's scope, which ends with the view.
 */
class EmojiFragmentBone : BaseFragment<EmojiBone>() {

    /**
     * Root layout binding, set in onCreateView and cleared in onDestroyView, so the binding getter
     * throws a NullPointerException outside that window.
     */
    private var _binding: FragmentEmojiSceneRootBinding? = null
    /**
     * Internal rather than private, so classes in the same module that receive this fragment can
     * read it.
     */
    internal val binding get() = _binding!!

    /**
     * Scenes are built in onViewCreated, each pairing binding.sceneRoot with one detached scene
     * layout, and are set to null in onDestroyView; the getters throw outside that span.
     */
    private var _sceneError: Scene? = null
    private val sceneError get() = _sceneError!!

    private var _sceneLoading: Scene? = null
    private val sceneLoading get() = _sceneLoading!!

    private var _sceneSlider: Scene? = null
    private val sceneSlider get() = _sceneSlider!!

    private var _sceneSuccess: Scene? = null
    private val sceneSuccess get() = _sceneSuccess!!

    /**
     * Scene layouts are inflated with no parent. A layout is attached to sceneRoot only while its
     * Scene is current, yet its views stay reachable through these bindings, which render uses to
     * prepare the slider scene while another scene is on screen.
     */
    private var _bindingSceneSlider: FragmentEmojiSceneSliderBinding? = null
    private val bindingSceneSlider get() = _bindingSceneSlider!!

    private var _bindingSceneLoading: FragmentEmojiSceneLoadingBinding? = null
    private val bindingSceneLoading get() = _bindingSceneLoading!!

    private var _bindingSceneError: FragmentEmojiSceneErrorBinding? = null
    private val bindingSceneError get() = _bindingSceneError!!

    private var _bindingSceneSuccess: FragmentEmojiSceneSuccessBinding? = null
    private val bindingSceneSuccess get() = _bindingSceneSuccess!!

    /**
     * Used by render to slide the shake bubble off to the left when the slider step is left.
     */
    internal val swipeHelper = SwipeHelper()
    /**
     * Drag offset for dragEmojiSliderListener: the thumb's x minus the finger's rawX, taken at
     * ACTION_DOWN, so the thumb keeps its distance to the finger while moving. The clShake touch
     * listener keeps its own dX.
     */
    private var dX = 0f
    /**
     * Kept so showShakeBubbleIfNeed starts no second bubble coroutine while the previous one is
     * still active.
     */
    private var shakeBubbleJob: Job? = null
    /**
     * Holds the success buzz started by successStateRenderLambda; render cancels it first on every
     * new state.
     */
    private var vibrationJob: Job? = null
    /**
     * Last state passed to render. render compares it with the new state to choose between
     * entering a step and updating it, and a null value marks the first render of this view, which
     * the SuccessScreen branch treats as a restore.
     */
    private var lastState: EmojiUiState? = null
    /**
     * Built in onViewCreated and re-registered each time a success adapter is set; it wraps the
     * project pager at both ends.
     */
    private var infiniteScrollCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Holds the scene transitions set up in onViewCreated; render calls transitionTo on it to
     * switch scenes. Pairs with no transition of their own use the one registered for the target
     * scene, if any, or the manager's default.
     */
    private var transitionManager: TransitionManager? = null
    /**
     * Deferred success rendering. render stores it when SuccessScreen follows another step, and
     * the loading animation's repeat listener runs it; until then it does nothing.
     */
    private var successStateRenderLambda: () -> Unit = {}
    /**
     * Computed in updateScreenParameters as the x that centres lottieView in clContainer; a 1080
     * px container and a 400 px view give 540 − 200 = 340.
     */
    internal var defaultEmojiX: Float = 0F
    /**
     * Same centring for the shake bubble: a 300 px bubble in a 1080 px container gives 540 − 150 =
     * 390. Both values stay 0 until a layout has measured the views.
     */
    internal var defaultShakeBubbleX: Float = 0F
    /**
     * Width of clContainer; the shake bubble drag compares the bubble's centre with half of this
     * to choose between swiping out and returning.
     */
    internal var fullScreenWidth: Int = 0
    /**
     * Picked in onViewCreated from VibratorManager on Android 12 (S) and later, from the older
     * vibrator service before that; every caller uses ?. on it.
     */
    internal var vibrator: Vibrator? = null
    /**
     * Obtained in onViewCreated; the shake listener is registered on it in onResume and removed in
     * onPause.
     */
    private var sensorManager: SensorManager? = null
    /**
     * On a detected shake it asks bone to select Angry and starts angryShakeReaction in
     * lifecycleScope. It only receives events while the fragment is resumed.
     */
    private val shakeListener = ShakeEventListener().also {
        it.setOnShakeListener(object : ShakeEventListener.OnShakeListener {
            override fun onShake() {
                bone.selectEmoji(Angry)
                lifecycleScope.launch {
                    angryShakeReaction()
                }
            }
        })
    }
    /**
     * Item count of the latest project adapter, set just before the adapter; the infinite scroll
     * callback derives its wrap targets from it.
     */
    private var projectsSize: Int = 0

    /**
     * Sets the top margin to the status bar height plus defaultMarginTopDp and keeps the start,
     * end and bottom margins. Callers pass a value already converted by getDp, such as 16.getDp(),
     * so the parameter holds getDp's result, not raw dp.
     */
    private fun addStatusBarMargins(view: View, defaultMarginTopDp: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(
                view.marginStart,
                view.context.getStatusBarHeight() + defaultMarginTopDp,
                view.marginEnd,
                view.marginBottom
            )
        }.also {
            view.layoutParams = it
        }
    }

    /**
     * The root is inflated against container without attaching, as fragments require. The four
     * scene layouts get no parent at all, because Scene attaches them to sceneRoot on
     * transitionTo. All five bindings are released in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmojiSceneRootBinding.inflate(inflater, container, false)
        _bindingSceneSlider = FragmentEmojiSceneSliderBinding.inflate(inflater)
        _bindingSceneLoading = FragmentEmojiSceneLoadingBinding.inflate(inflater)
        _bindingSceneError = FragmentEmojiSceneErrorBinding.inflate(inflater)
        _bindingSceneSuccess = FragmentEmojiSceneSuccessBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Scenes are built first because the uiState collection started below can reach transitionTo
     * through render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While the slider scene is shown, the success scene's lottieLoading is hidden; leaving
        // the slider makes it visible again.
        _sceneSlider = Scene(binding.sceneRoot, bindingSceneSlider.root).also {
            it.setEnterAction { bindingSceneSuccess.lottieLoading.isInvisible = true }
            it.setExitAction { bindingSceneSuccess.lottieLoading.isVisible = true }
        }
        _sceneLoading = Scene(binding.sceneRoot, bindingSceneLoading.root)
        _sceneError = Scene(binding.sceneRoot, bindingSceneError.root)
        _sceneSuccess = Scene(binding.sceneRoot, bindingSceneSuccess.root)

        // Reset so that a recreated view renders the current state even if it equals the one
        // rendered before the old view was destroyed.
        lastState = null

        // Jumps from the edge pages to their duplicates so the project list scrolls endlessly
        infiniteScrollCallback = object : ViewPager2.OnPageChangeCallback() {

            // Wraps only when the pager is idle or a drag begins, not while it settles.
            // setCurrentItem with false moves without animation, so the jump is not seen.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                bindingSceneSuccess.vpProjects.apply {
                    // Every jump moves projectsSize − 8 pages. With 20 projects, page 3 goes to
                    // 15, 2 to 14, 16 to 4 and 17 to 5, so pages that far apart must match for the
                    // jump to look seamless. when takes the first match, so in short lists the
                    // fixed 3 and 2 branches win over the size-based ones.
                    if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isUserInputEnabled = true
                        when (currentItem) {
                            3 -> {
                                setCurrentItem(projectsSize - 5, false)
                            }

                            2 -> {
                                setCurrentItem(projectsSize - 6, false)
                            }

                            projectsSize - 4 -> {
                                setCurrentItem(4, false)
                            }

                            projectsSize - 3 -> {
                                setCurrentItem(5, false)
                            }
                        }
                    }
                }
            }
        }

        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                binding.root.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            binding.root.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // Pushes the close button 16 dp and the shake bubble 14 dp below the status bar, since
        // onResume makes that bar transparent and the screen draws behind it.
        binding.vBtnClose.apply {
            addStatusBarMargins(this, 16.getDp())
        }
        binding.clShake.apply {
            addStatusBarMargins(this, 14.getDp())
        }

        // Hidden for the life of the view; onDestroyView shows it again.
        bone.bottomTabBar.hide()

        sensorManager =
            binding.root.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // Adds a 32 dp right margin to each project page. It is added once per view here;
        // onConfigurationChanged only reruns setupProjectSlider, so no second decoration stacks
        // up.
        val itemDecoration =
            HorizontalMarginItemDecoration(
                leftMarginDp = 0.getDp(),
                rightMarginDp = 32.getDp()
            )
        bindingSceneSuccess.vpProjects.addItemDecoration(itemDecoration)

        // Sets the paging limit and page transformer for the current orientation;
        // onConfigurationChanged runs it again.
        setupProjectSlider()

        binding.vBtnClose.setOnClickListener {
            bone.analyticService.post(CloseEmojiScreenEvent())
            bone.closeScreen()
        }

        // The four emoji buttons map to Happy, Sad, Love and Scary. Angry has no button and is
        // only chosen by the shake listener.
        with(bindingSceneSlider) {
            vBtnForwardArea.setOnClickListener {
                bone.forwardButtonClicked()
            }

            ivEmoji1.setOnClickListener {
                bone.selectEmoji(Happy)
            }

            ivEmoji2.setOnClickListener {
                bone.selectEmoji(Sad)
            }

            ivEmoji3.setOnClickListener {
                bone.selectEmoji(Love)
            }

            ivEmoji4.setOnClickListener {
                bone.selectEmoji(Scary)
            }

            // The thumb background and the emoji on it share one drag listener, so touching either
            // moves the selection.
            vSelectedEmojiBackground.setOnTouchListener(dragEmojiSliderListener)
            ivSelectedEmoji.setOnTouchListener(dragEmojiSliderListener)

            vEmojiBubble.setOnClickListener {

            }
        }

        // The error scene buttons retry or go back to choosing an emoji; both only notify bone and
        // change no views here.
        bindingSceneError.btnRetry.setOnClickListener {
            bone.retryButtonClicked()
        }

        bindingSceneError.btnChangeEmoji.setOnClickListener {
            bone.changeEmojiButtonClicked()
        }

        bindingSceneSuccess.vBtnBackArea.setOnClickListener {
            bone.backButtonClicked()
        }

        // States equal to the last rendered one are dropped. lastState is updated only after
        // render, because render reads the previous value to decide between entering and updating
        // a step.
        bone.uiState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state ->
            if (state != lastState) {
                render(state)
                lastState = state
            }
        }

        // One manager handles all scene changes. setTransition with a single scene applies when
        // entering the slider from a scene that has no transition of its own for that pair; the
        // two-scene forms below cover specific pairs.
        transitionManager = TransitionManager()
        // Entering the slider: the emoji row and forward button fade over 200 ms, while the
        // selected emoji, its shadow and the bubble fade over 200 ms starting 100 ms later, all in
        // parallel.
        transitionManager?.setTransition(
            sceneSlider,
            TransitionSet().addTransition(
                TransitionSet().apply {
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
                }
            )
        )
        // Slider to loading runs in two sequential phases. First the emoji row fades over 100 ms,
        // the selected emoji group fades after 50 ms, and the forward button slides toward the end
        // edge while fading over 200 ms. Only then do the loading label and animation fade in over
        // 200 ms, so the whole change takes about 400 ms.
        transitionManager?.setTransition(
            sceneSlider,
            sceneLoading,
            TransitionSet().apply {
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
                        startDelay = 50
                        duration = 100
                        addTarget(bindingSceneSlider.vSelectedEmojiBackgroundShadow)
                        addTarget(bindingSceneSlider.vSelectedEmojiBackground)
                        addTarget(bindingSceneSlider.ivSelectedEmoji)
                        addTarget(bindingSceneSlider.vEmojiBubble)
                        addTarget(bindingSceneSlider.vEmojiBubbleTail)
                        addTarget(bindingSceneSlider.tvBubbleTitle)
                    })
                    addTransition(TransitionSet().apply {
                        addTransition(Slide(Gravity.END).apply {
                            duration = 200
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
            }
        )

        // Loading to error: the loading label fades over 100 ms after a 100 ms start delay, then
        // the error views, background included, fade in over 100 ms.
        transitionManager?.setTransition(
            sceneLoading,
            sceneError,
            TransitionSet().apply {
                addTransition(
                    TransitionSet().apply {
                        addTransition(Fade().apply {
                            duration = 100
                            addTarget(bindingSceneLoading.tvLoading)
                        })
                    }.also {
                        it.startDelay = 100
                    })
                addTransition(TransitionSet()
                    .apply {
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
            }
        )

        // Error to loading: the error views fade out over 200 ms, then the loading label and
        // animation fade in over 200 ms. The error background is not a target here.
        transitionManager?.setTransition(
            sceneError,
            sceneLoading,
            TransitionSet().apply {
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
            }
        )

        // Error to slider: the error views fade out over 100 ms, then the slider comes in with the
        // same timing used when it leaves for loading, except that the forward button slides in
        // from the start edge.
        transitionManager?.setTransition(
            sceneError,
            sceneSlider,
            TransitionSet().apply {
                addTransition(
                    TransitionSet()
                        .apply {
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
                        startDelay = 50
                        duration = 100
                        addTarget(bindingSceneSlider.vSelectedEmojiBackgroundShadow)
                        addTarget(bindingSceneSlider.vSelectedEmojiBackground)
                        addTarget(bindingSceneSlider.ivSelectedEmoji)
                        addTarget(bindingSceneSlider.vEmojiBubble)
                        addTarget(bindingSceneSlider.vEmojiBubbleTail)
                        addTarget(bindingSceneSlider.tvBubbleTitle)
                    })
                    addTransition(TransitionSet().apply {
                        addTransition(Slide(Gravity.START).apply {
                            duration = 200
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
            }
        )

        // Loading to success: the loading label fades over 200 ms, then the project pager slides
        // down from the top over 1000 ms while the back button slides in from the end edge and
        // fades over 200 ms.
        transitionManager?.setTransition(
            sceneLoading,
            sceneSuccess,
            TransitionSet().apply {
                addTransition(TransitionSet().apply {
                    addTransition(Fade().apply {
                        duration = 200
                        addTarget(bindingSceneLoading.tvLoading)
                    })
                })
                addTransition(TransitionSet().apply {
                    addTransition(Slide(Gravity.TOP).apply {
                        duration = 1000
                        addTarget(bindingSceneSuccess.vpProjects)
                    })
                    addTransition(TransitionSet().apply {
                        addTransition(Slide(Gravity.END).apply {
                            duration = 200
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
            }
        )

        // Success to slider: the pager slides up and out over 300 ms while the back button slides
        // toward the start edge, then the slider views come in as they do when returning from
        // error.
        transitionManager?.setTransition(
            sceneSuccess,
            sceneSlider,
            TransitionSet().apply {
                addTransition(TransitionSet().apply {
                    addTransition(Slide(Gravity.TOP).apply {
                        duration = 300
                        addTarget(bindingSceneSuccess.vpProjects)
                    })
                    addTransition(TransitionSet().apply {
                        addTransition(Slide(Gravity.START).apply {
                            duration = 200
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
                        startDelay = 50
                        duration = 100
                        addTarget(bindingSceneSlider.vSelectedEmojiBackgroundShadow)
                        addTarget(bindingSceneSlider.vSelectedEmojiBackground)
                        addTarget(bindingSceneSlider.ivSelectedEmoji)
                        addTarget(bindingSceneSlider.vEmojiBubble)
                        addTarget(bindingSceneSlider.vEmojiBubbleTail)
                        addTarget(bindingSceneSlider.tvBubbleTitle)
                    })
                    addTransition(TransitionSet().apply {
                        addTransition(Slide(Gravity.START).apply {
                            duration = 200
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
            }
        )
    }

    /**
     * Applies one state to the views. A changed step enters through transitionTo. A repeated
     * SliderScreen only updates the selected emoji. SuccessScreen is shown at once on the first
     * render of a view and is otherwise deferred until the loading animation repeats.
     */
    private fun render(
        state: EmojiUiState
    ) {
        // Any success buzz still waiting inside vibrationLoop is cancelled at each new state.
        vibrationJob?.cancel()
        // Outside the slider the big emoji animation is disabled. When the slider step has just
        // been left, the shake bubble slides its own width past the left edge and is disabled once
        // the swipe finishes.
        if (state.screenStep !is EmojiScreenStep.SliderScreen) {
            binding.lottieView.isEnabled = false

            if (lastState?.screenStep == EmojiScreenStep.SliderScreen) {
                lifecycleScope.launch {
                    swipeHelper.swipeViewWithTranslationAndFade(
                        binding.clShake,
                        0f - binding.clShake.width,
                        { binding.clShake.isEnabled = false }
                    )
                }
            }
        }
        when (val screenStep = state.screenStep) {
            is EmojiScreenStep.SliderScreen -> {
                binding.lottieView.isEnabled = true
                // Coming from another step: fade the big animation in after 200 ms, maybe show the
                // shake bubble, and switch scenes. Staying on the slider instead updates the
                // selected emoji in place.
                if (lastState?.screenStep != state.screenStep) {
                    TransitionManager.beginDelayedTransition(
                        binding.root,
                        Fade().apply {
                            duration = 200
                            addTarget(binding.lottieView)
                            startDelay = 200
                        }
                    )
                    showShakeBubbleIfNeed()
                    binding.lottieView.isVisible = true
                    transitionManager?.transitionTo(sceneSlider)
                } else {
                    // Only a change of emoji swaps text, image and animation. The bubble is hidden
                    // first and shown again by the Angry check below. A type with no smileRes
                    // keeps the previous image.
                    if (lastState?.emojiType != state.emojiType) {
                        bindingSceneSlider.apply {
                            groupBubble.isInvisible = true
                            tvBubbleTitle.setText(state.emojiType.textRes)
                            state.emojiType.smileRes?.let {
                                ivSelectedEmoji.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        bindingSceneSlider.root.context,
                                        it
                                    )
                                )
                            }
                            binding.lottieView.cancelAnimation()
                            binding.lottieView.setAnimation(state.emojiType.animationFile)
                            binding.lottieView.playAnimation()
                        }
                    }

                    (bindingSceneSlider.vSelectedEmojiBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The new bias is written into the params object first, but the layout
                        // only changes when the params are reassigned after
                        // beginDelayedTransition, so the 200 ms AutoTransition animates the thumb
                        // from its old position to the new one.
                        horizontalBias = state.emojiType.sliderPosition

                        TransitionManager.beginDelayedTransition(
                            binding.root,
                            AutoTransition().apply {
                                duration = 200
                            }
                        )

                        bindingSceneSlider.vSelectedEmojiBackground.layoutParams = this
                    }
                    // Angry hides the four-emoji selector and uses the bubble without a tail;
                    // every other type shows the selector and the tailed bubble.
                    if (state.emojiType is EmojiType.Angry) {
                        bindingSceneSlider.groupEmojiSelector.isInvisible = true
                        bindingSceneSlider.groupBubbleWithoutTail.isVisible = true
                    } else {
                        bindingSceneSlider.groupEmojiSelector.isVisible = true
                        bindingSceneSlider.groupBubble.isVisible = true
                    }
                }

                // On every slider render, entering or updating, the big animation is re-anchored
                // over 300 ms to the upper half: from the parent top to the gMiddle guideline,
                // with 64 dp margins and no bottom-to-bottom link.
                updateBackground(state)
                TransitionManager.beginDelayedTransition(
                    binding.clContainer,
                    AutoTransition().apply {
                        duration = 300
                    }
                )
                (binding.lottieView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = 64.getDp()
                    topMargin = 64.getDp()
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = binding.gMiddle.id
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                    binding.lottieView.layoutParams = this

                }
            }

            is EmojiScreenStep.ErrorScreen -> {
                // The big animation fades out over 200 ms and stays invisible but keeps its space,
                // while the error background and scene appear.
                TransitionManager.beginDelayedTransition(
                    binding.root,
                    Fade().apply {
                        duration = 200
                        addTarget(binding.lottieView)
                    }
                )
                updateBackground(state)
                binding.lottieView.isInvisible = true
                transitionManager?.transitionTo(sceneError)
            }

            is EmojiScreenStep.LoadingScreen -> {
                // The big animation fades in after a 200 ms delay, then the loading scene starts
                // its own animation.
                TransitionManager.beginDelayedTransition(
                    binding.root,
                    Fade().apply {
                        duration = 200
                        addTarget(binding.lottieView)
                        startDelay = 200
                    }
                )
                binding.lottieView.isVisible = true

                updateBackground(state)
                transitionManager?.transitionTo(sceneLoading)
                bindingSceneLoading.apply {
                    lottieLoading.playAnimation()
                    // A new listener is added on every loading render, and on each loop it reads
                    // the current uiState rather than lastState. For example, loading is rendered,
                    // success arrives and render only stores successStateRenderLambda, then the
                    // next loop sees SuccessScreen, removes every listener at once and runs the
                    // lambda.
                    lottieLoading.addAnimatorListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {

                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {
                                if (bone.uiState.value.screenStep is EmojiScreenStep.SuccessScreen) {
                                    lottieLoading.removeAllAnimatorListeners()
                                    successStateRenderLambda()
                                }
                            }
                        }
                    )
                }
            }

            is EmojiScreenStep.SuccessScreen -> {
                // No earlier state means this view starts directly in success, for example after
                // recreation. Everything is set at once, with no wait for loading, no buzz and the
                // saved project position.
                if (lastState?.screenStep == null) {
                    bindingSceneSuccess.apply {
                        updateBackground(state)
                        val projects = screenStep.projects
                        vpProjects.apply {
                            projectsSize = projects.size
                            // Pages here get ProjectPageSelectListener with the binding and this
                            // fragment; the deferred path below uses ProjectPageChangeListener
                            // instead.
                            adapter =
                                EmojiProjectAdapter(
                                    items = projects,
                                    onItemClick = ProjectPageSelectListener(
                                        bindingSceneSuccess,
                                        this@EmojiFragmentBone
                                    )
                                )
                            // Unregistering before registering keeps the callback attached once
                            // even when a new adapter is set on the same pager.
                            infiniteScrollCallback?.let {
                                unregisterOnPageChangeCallback(it)
                                registerOnPageChangeCallback(it)
                            }
                            // Restores bone's selected page, or else starts at page 4; in lists of
                            // at least 9 items page 4 is none of the wrap positions.
                            setCurrentItem(bone.selectedProjectPosition ?: 4, false)
                            transitionManager?.transitionTo(sceneSuccess)

                            // Puts the success scene's loading animation on its last frame instead
                            // of playing it.
                            lottieLoading.progress = 1f

                            (binding.lottieView.layoutParams as ConstraintLayout.LayoutParams).apply {
                                bottomMargin = 16.getDp()
                                topMargin = 16.getDp()
                                topToTop = binding.vBounds.id
                                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                                bottomToBottom = binding.vBounds.id

                                binding.lottieView.layoutParams = this
                            }

                            // The slider scene's views are prepared while detached, so a later
                            // return to the slider shows this emoji, text and thumb position.
                            with(bindingSceneSlider) {
                                tvBubbleTitle.setText(state.emojiType.textRes)
                                state.emojiType.smileRes?.let {
                                    ivSelectedEmoji.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            bindingSceneSuccess.root.context,
                                            it
                                        )
                                    )
                                }
                                groupBubble.isInvisible = true

                                if (state.emojiType is EmojiType.Angry) {
                                    groupEmojiSelector.isInvisible = true
                                    groupBubbleWithoutTail.isVisible = true
                                } else {
                                    groupEmojiSelector.isVisible = true
                                    groupBubble.isVisible = true
                                }
                            }
                            binding.lottieView.cancelAnimation()
                            binding.lottieView.setAnimation(state.emojiType.animationFile)
                            binding.lottieView.playAnimation()

                            (bindingSceneSlider.vSelectedEmojiBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                                // Set without a delayed transition because the slider is not on
                                // screen.
                                horizontalBias = state.emojiType.sliderPosition
                                bindingSceneSlider.vSelectedEmojiBackground.layoutParams = this
                            }
                        }
                    }
                } else {
                    // Success after another step is not shown now; the loading scene's repeat
                    // listener runs this lambda. A newer success state replaces the stored lambda
                    // if it arrives before that.
                    successStateRenderLambda = {
                        bindingSceneSuccess.apply {
                            updateBackground(state)
                            // Starts the success buzz; the next render cancels it.
                            vibrationJob = lifecycleScope.launch { vibrationLoop() }

                            val projects = screenStep.projects
                            vpProjects.apply {
                                projectsSize = projects.size
                                adapter =
                                    EmojiProjectAdapter(
                                        items = projects,
                                        onItemClick = ProjectPageChangeListener(
                                            bindingSceneSuccess,
                                            this@EmojiFragmentBone
                                        )
                                    )
                                infiniteScrollCallback?.let {
                                    unregisterOnPageChangeCallback(it)
                                    registerOnPageChangeCallback(it)
                                }
                                // Always starts at page 4 here and ignores any saved position.
                                setCurrentItem(4, false)
                                transitionManager?.transitionTo(sceneSuccess)

                                // Plays the success scene's animation here, while the restore path
                                // only sets its last frame.
                                lottieLoading.playAnimation()

                                // The big animation moves into vBounds over 1000 ms, the same
                                // length as the pager's slide in the loading-to-success
                                // transition.
                                TransitionManager.beginDelayedTransition(
                                    binding.clContainer,
                                    ChangeBounds().apply {
                                        duration = 1000
                                        addTarget(binding.lottieView)
                                    }
                                )

                                (binding.lottieView.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    bottomMargin = 16.getDp()
                                    topMargin = 16.getDp()
                                    topToTop = binding.vBounds.id
                                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                                    bottomToBottom = binding.vBounds.id

                                    binding.lottieView.layoutParams = this

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns while a previous launch is still active. The decision comes from
     * bone.shouldShowShakeBubble(); when it is true, the bubble is enabled, faded to full opacity
     * over 300 ms and its shake loop starts.
     */
    private fun showShakeBubbleIfNeed() {
        if (shakeBubbleJob?.isActive == true) return
        shakeBubbleJob =
            lifecycleScope.launch {
                if (bone.shouldShowShakeBubble()) {
                    // The listener restarts the shake at each end, turning one run into a loop
                    // until a touch clears it.
                    animShake.setAnimationListener(shakeAnimationListener)
                    binding.clShake.apply {
                        isEnabled = true
                        animate().alpha(1F)
                            .setDuration(300)
                            .start()
                    }

                    runShakeAnimation()
                }
            }
    }

    /**
     * Waits 2 s and shakes the bubble once. shakeAnimationListener calls this again at each end,
     * so the bubble shakes every 2 s plus the animation length. viewLifecycleOwner's scope drops a
     * pending start when the view is destroyed.
     */
    private fun runShakeAnimation() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            binding.clShake.startAnimation(animShake)
        }
    }

    /**
     * A new orientation can change paging and backgrounds, so the slider is set up again and the
     * background reapplied. Widths are read now and again after the next layout pass, through a
     * listener that removes itself, because the views may not have their new sizes yet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupProjectSlider()

        updateBackground(bone.uiState.value)

        updateScreenParameters()
        binding.root.run {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateScreenParameters()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * The shake's answer: one strong 400 ms buzz (amplitude 255 from O, the plain duration before).
     */
    @Suppress("DEPRECATION")
    private fun angryShakeReaction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(400, 255))
        } else {
            vibrator?.vibrate(400)
        }
    }

    /**
     * The success buzz: after 400 ms a strong 400 ms buzz, then a weaker one right after it
     * (before O two plain 400 ms buzzes 800 ms apart). render cancels it at the next state.
     */
    @Suppress("DEPRECATION")
    private suspend fun vibrationLoop() {
        // Cancelling vibrationJob takes effect only at the delay calls, so a buzz that has already
        // started runs its full 400 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            delay(400)
            vibrator?.vibrate(VibrationEffect.createOneShot(400, 255))
            delay(400)
            vibrator?.vibrate(VibrationEffect.createOneShot(400, 100))
        } else {
            vibrator?.vibrate(400)
            delay(800)
            vibrator?.vibrate(400)
        }
    }

    /**
     * Reads measured widths, so all three values are 0 before the first layout. Called in onResume
     * and around configuration changes.
     */
    private fun updateScreenParameters() {
        fullScreenWidth = binding.clContainer.width
        defaultEmojiX = (fullScreenWidth / 2f) - (binding.lottieView.width / 2f)
        defaultShakeBubbleX = (fullScreenWidth / 2f) - (binding.clShake.width / 2f)
    }

    /**
     * Portrait keeps 2 pages on each side of the current one, other orientations 3. With no
     * activity the orientation is null and takes the else value. The page transformer is also
     * chosen by orientation.
     */
    private fun setupProjectSlider() {
        val orientation = activity?.resources?.configuration?.orientation
        bindingSceneSuccess.apply {
            vpProjects.offscreenPageLimit = if (orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 3
            vpProjects.setPageTransformer(
                EmojiProjectPageTransformerFactory().getTransformer(
                    context = binding.root.context,
                    orientation = orientation
                )
            )
        }
    }

    /**
     * The error step always uses the shared error background; every other step uses the selected
     * emoji type's screenBackground.
     */
    private fun updateBackground(state: EmojiUiState) {
        binding.vBackground.background =
            ContextCompat.getDrawable(
                binding.root.context,
                if (state.screenStep is EmojiScreenStep.ErrorScreen) {
                    R.drawable.background_error
                } else {
                    state.emojiType.screenBackground
                }
            )
    }

    /**
     * Back handling is left to bone, and its Boolean result is passed on unchanged.
     */
    override fun processBackPress(): Boolean = bone.onBackPressed()

    /**
     * Resume and pause pair up: the status bar is made transparent and restored, and the shake
     * listener is registered and unregistered. getDefaultSensor returns null on devices without a
     * linear acceleration sensor, and then no shake events arrive.
     */
    override fun onResume() {
        super.onResume()
        (activity as RootActivity).systemUiController.makeStatusBarTransparent()
        updateScreenParameters()
        sensorManager?.registerListener(
            shakeListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
            SensorManager.SENSOR_DELAY_GAME
        )

        // A new EmojiTouchListener for the swipe area is set at each resume and replaces the
        // previous one.
        bindingSceneSlider.vSwipeEmojiArea.setOnTouchListener(EmojiTouchListener(this))

        // Drag for the shake bubble, with its own dX and newX, separate from the fragment's dX.
        binding.clShake.setOnTouchListener(object : View.OnTouchListener {
            private var dX = 0f
            private var newX = 0f
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The listener is cleared before cancel because cancelling fires
                        // onAnimationEnd, which would otherwise schedule the next shake.
                        animShake.setAnimationListener(null)
                        animShake.cancel()
                        // Offset between the bubble and the finger, so the bubble does not jump
                        // under the finger.
                        dX = view.x - event.rawX
                        newX = view.x
                    }


                    MotionEvent.ACTION_MOVE -> {
                        // A zero-duration animate() moves the bubble horizontally with the finger;
                        // y never changes.
                        newX = event.rawX + dX
                        view.animate()
                            .x(newX)
                            .setDuration(0)
                            .start()
                    }

                    MotionEvent.ACTION_UP -> {
                        // Compares the bubble's centre with the screen centre. In a 1080 px
                        // container, a 300 px bubble at x 100 has its centre at 250 < 540 and
                        // swipes out; at x 400 its centre is 550, so ShakeBubbleSwipeInAction
                        // brings it back.
                        if (view.x + (view.width / 2) < fullScreenWidth / 2) {
                            lifecycleScope.launch {
                                ShakeBubbleSwipeOutAction(this@EmojiFragmentBone, view).execute()
                            }
                        } else {
                            lifecycleScope.launch {
                                ShakeBubbleSwipeInAction(this@EmojiFragmentBone, view).execute()
                            }
                        }
                    }

                    // A cancelled gesture always takes the return action, whatever the bubble's
                    // position.
                    MotionEvent.ACTION_CANCEL -> {
                        lifecycleScope.launch {
                            ShakeBubbleReturnAction(this@EmojiFragmentBone, view).execute()
                        }
                    }

                    else -> return false
                }
                // DOWN, MOVE, UP and CANCEL are consumed; any other action returns false above.
                return true
            }
        })
    }

    /**
     * Undoes onResume: restores the status bar and stops shake detection.
     */
    override fun onPause() {
        super.onPause()
        (activity as RootActivity).systemUiController.restoreStatusBar()
        sensorManager?.unregisterListener(shakeListener)
    }

    /**
     * Releases every view binding and scene so the destroyed view is not held. The bottom tab bar
     * is shown again, undoing the hide in onViewCreated.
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

    /**
     * Each end restarts the 2-second wait, keeping the bubble shaking until a touch sets the
     * listener to null.
     */
    private val shakeAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = Unit

        override fun onAnimationEnd(animation: Animation?) {
            runShakeAnimation()
        }

        override fun onAnimationRepeat(animation: Animation?) = Unit
    }

    /**
     * Loaded on first use, which needs an attached context. One instance is shared by the shake
     * loop and the bubble's touch listener, so cancelling it stops whichever run is active.
     */
    internal val animShake: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.emoji_shake
        )
    }

    /**
     * Drags the selection thumb along the emoji row and maps the release point to an emoji. Bias
     * is the thumb's position over the free track, which runs from the track's x to the track's x
     * plus its width minus the thumb width.
     */
    private val dragEmojiSliderListener = View.OnTouchListener { view, event ->
        val leftX = bindingSceneSlider.vEmojiListBackground.x
        val rightX =
            bindingSceneSlider.vEmojiListBackground.x + bindingSceneSlider.vEmojiListBackground.width - bindingSceneSlider.vSelectedEmojiBackground.width
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dX = bindingSceneSlider.vSelectedEmojiBackground.x - event.rawX
            }

            MotionEvent.ACTION_MOVE -> {
                bindingSceneSlider.apply {
                    ivSelectedEmoji.isInvisible = true
                    groupBubble.isInvisible = true

                    val availableSpace = (rightX - leftX)
                    val position = event.rawX + dX - leftX
                    // A position past the right end gives exactly 1, and negative positions fall
                    // to the lower clamp. Example: track x 40, width 1000 and thumb 200 leave 800
                    // of space; a finger at rawX 500 with dX −60 puts the thumb at 400, a bias of
                    // 0.5.
                    val bias = if (position > availableSpace)
                        availableSpace / availableSpace
                    else
                        position / availableSpace
                    (vSelectedEmojiBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Clamped to 0.03..0.97 so the thumb never reaches the track ends. With
                        // the lower clamp in place, abs only ever sees positive values.
                        horizontalBias = if (bias <= 0.03) {
                            0.03f
                        } else if (bias >= 0.97) {
                            0.97f
                        } else {
                            abs(bias)
                        }
                        vSelectedEmojiBackground.layoutParams = this
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                (bindingSceneSlider.vSelectedEmojiBackground.layoutParams as ConstraintLayout.LayoutParams).also {
                    val bias = it.horizontalBias
                    // Release bands: up to 0.17 is Happy, up to 0.5 Sad, up to 0.83 Love and up to
                    // 1 Scary. The drag clamp keeps a dragged bias within 0.03..0.97, so a release
                    // after a drag always matches a band.
                    when {
                        (bias > 0 && bias < 0.17) -> {
                            bone.selectEmoji(Happy)
                        }

                        (bias >= 0.17 && bias < 0.5) -> {
                            bone.selectEmoji(Sad)
                        }

                        (bias >= 0.5 && bias < 0.83) -> {
                            bone.selectEmoji(Love)
                        }

                        (bias >= 0.83 && bias < 1) -> {
                            bone.selectEmoji(Scary)
                        }
                    }
                }
                // performClick lets accessibility services treat the gesture as a click, as
                // expected from a touch listener that consumes events.
                view.performClick()
            }

            else -> {}
        }
        // Returning true consumes every event, so the views' own click handling never receives
        // them.
        true
    }
}
