/*
 * Runs the onboarding loading screen. When the view is created it asks the activity-scoped view
 * model to start loading and shows a random loading status. The status panel then cycles: it fades
 * in over 250 ms while its icon plays, waits 3 s while the fragment is resumed, fades out, stops
 * the icon and picks another random status. Separately, from onResume the logo pulses between 0.95
 * and 1.0 scale, one second each way. Each animation step checks isAdded, so callbacks that arrive
 * after detachment do nothing.
 */
package ru.lorveren.moretv.onboarding_final.presentation.fragments.loadingFragment

import android.animation.Animator
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.lorveren.moretv.onboarding_final.R
import ru.lorveren.moretv.onboarding_final.databinding.FragmentLoadingBinding
import ru.lorveren.moretv.onboarding_final.domain.StatusLoading
import ru.lorveren.moretv.onboarding_final.presentation.OnBoardingViewModel
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingScreenEvent

class OnBoardingLoadingFragment : Fragment(R.layout.fragment_loading) {

    private val binding: FragmentLoadingBinding by viewBinding(CreateMethod.BIND)
    /**
     * Scoped to the activity, so the loading state is shared with whatever else the activity
     * hosts.
     */
    private val viewModel by activityViewModel<OnBoardingViewModel>()

    /**
     * Holds only the latest delay coroutine; each fade-in replaces the reference.
     */
    private var animaJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent every time the view is created, so recreating the view sends StartLoading again.
        viewModel.obtainEvent(OnBoardingScreenEvent.StartLoading)
        // random() can repeat the status that was just shown.
        changeStatus(StatusLoading.values().random())
    }

    // Enlarges the logo; afterwards runs endAnimation if given, otherwise keeps pulsing.
    fun toLargeLogo(endAnimation: (() -> Unit)? = null) {
        // End actions fire 1000 ms later, when the fragment may already be detached.
        if (isAdded) {
            binding.ivLogoImage.animate().scaleX(1f).scaleY(1f).setDuration(1000)
                .withEndAction { endAnimation?.invoke() ?: toSmallLogo() }.start()
        }
    }

    private fun toSmallLogo() {
        if (isAdded) {
            // A null endAnimation in toLargeLogo calls back here, giving a 2 s pulse that loops
            // until isAdded is false.
            binding.ivLogoImage.animate().scaleX(.95f).scaleY(.95f).setDuration(1000)
                .withEndAction { toLargeLogo() }.start()
        }
    }

    private fun invisibleAlphaAnimation() {
        if (isAdded) {
            binding.llStatus.animate().alpha(0f).setDuration(250).setListener(object :
                Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isAdded) {
                        // Stops the icon before changeStatus swaps its animation source.
                        binding.lavIcon.cancelAnimation()
                        changeStatus(StatusLoading.values().random())
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            }).start()
        }

    }

    private fun visibleAlphaAnimation() {
        if (isAdded) {
            binding.llStatus.animate().alpha(1f).setDuration(250).setListener(object :
                Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // launchWhenResumed suspends while the fragment is paused, so the 3 s wait
                    // pauses too.
                    animaJob = lifecycleScope.launchWhenResumed {
                        delay(3000)
                        invisibleAlphaAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    // The icon starts as the fade-in begins, not after it.
                    binding.lavIcon.playAnimation()
                }

            }).start()
        }

    }


    private fun changeStatus(statusLoading: StatusLoading) {
        binding.lavIcon.setAnimation(statusLoading.animationFile)
        binding.tvStatus.text = statusLoading.statusName
        visibleAlphaAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the pulse from the logo's current scale.
        toSmallLogo()
    }

    override fun onDestroy() {
        animaJob?.cancel()
        animaJob = null
        super.onDestroy()
    }
}
