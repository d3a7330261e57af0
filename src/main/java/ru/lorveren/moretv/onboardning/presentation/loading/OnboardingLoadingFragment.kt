/*
 * Runs a loading screen with two independent animation loops. From onResume, the logo pulses
 * between 95% and full scale in one-second steps until toLargeLogo receives an end action. From
 * onViewCreated, a random status fades in over 250 ms while its animation plays, holds three
 * seconds, fades out, and changeStatus then picks another. Every step reaches views through
 * binding, which is set only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.onboardning.presentation.loading

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ru.lorveren.moretv.onboardning.R
import ru.lorveren.moretv.onboardning.databinding.FragmentLoadingOnboardingBinding
import ru.lorveren.moretv.onboardning.domain.models.StatusLoading

internal class OnboardingLoadingFragment : Fragment(R.layout.fragment_loading_onboarding) {

    private var _binding: FragmentLoadingOnboardingBinding? = null
    /**
     * Throws unless called between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var animJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoadingOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // random() may pick the same status twice in a row.
        changeStatus(StatusLoading.values().random())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Grows the logo to full size in 1000 ms; a supplied end action runs in place of toSmallLogo
     * and so ends the pulse.
     */
    fun toLargeLogo(endAnimation: (() -> Unit)? = null) {
        binding.ivLogoImage.animate().scaleX(1f).scaleY(1f).setDuration(1000)
            .withEndAction {
                // A non-null action returns Unit, so the elvis branch runs only when endAnimation
                // is null.
                endAnimation?.invoke() ?: toSmallLogo()
            }.start()
    }

    private fun toSmallLogo() {
        binding.ivLogoImage.animate().scaleX(0.95f).scaleY(0.95f).setDuration(1000)
            .withEndAction { toLargeLogo() }.start()
    }

    private fun invisibleAlphaAnimation() {
        binding.llStatus.animate().alpha(0f).setDuration(250)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.lavImageStatus.cancelAnimation()
                    // Choosing the next status restarts the fade-in, hold and fade-out cycle.
                    changeStatus(StatusLoading.values().random())
                }

                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            }).start()
    }

    private fun visibleAlphaAnimation() {
        binding.llStatus.animate().alpha(1f).setDuration(250)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.lavImageStatus.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // launchWhenResumed suspends while the fragment is below RESUMED, so the hold
                    // pauses off screen.
                    animJob = lifecycleScope.launchWhenResumed {
                        delay(3000)
                        invisibleAlphaAnimation()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
            }).start()
    }

    private fun changeStatus(statusLoading: StatusLoading) {
        binding.lavImageStatus.setAnimation(statusLoading.animationFile)
        binding.tvStatus.text = statusLoading.statusName
        visibleAlphaAnimation()
    }

    override fun onResume() {
        super.onResume()
        toSmallLogo()
    }
}
