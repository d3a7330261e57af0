/*
 * Shows the wheel-of-fortune screen. The fragment inflates the binding, fills the texts from the
 * view model's screen info flow, and forwards clicks. Tapping the button marks it pending, plays
 * the Lottie animation and posts analytics. When the animation ends the view model routes onward,
 * and either end or cancel clears the pending state. The view model comes from the bone's store,
 * with the bone passed as its parameter.
 */
package ru.lorveren.moretv.wheel_of_fortune.presentation

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.wheel_of_fortune.databinding.FragmentWheelOfFortuneBinding

class WheelOfFortuneFragment : BaseFragment<WheelOfFortuneBone>(), KoinComponent {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentWheelOfFortuneBinding? = null

    val binding: FragmentWheelOfFortuneBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWheelOfFortuneBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held while the fragment and bone live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            ivClose.setOnClickListener { viewModel.onClickClose() }
            buttonTryFortune.setOnClickListener {
                buttonTryFortune.setPending(true)
                lottieView.playAnimation()
                viewModel.onClickButton()
            }
        }

        // Collected only while the view lifecycle is at least STARTED, and started again for each
        // new view.
        viewModel.screenInfoState
            .onEach {
                with(binding) {
                    tvWheelOfFortuneTitle.text = it.title
                    tvWheelOfFortuneDescription.text = it.description
                    buttonTryFortune.text = it.button
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                viewModel.routeToSuccessScreen()
                // Uses _binding because the animation can end after the view is destroyed; routing
                // still happens first in that case.
                _binding?.buttonTryFortune?.setPending(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                _binding?.buttonTryFortune?.setPending(false)
            }

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    // The view model lives in the bone's store so it survives fragment recreation
    private val viewModel: WheelOfFortuneViewModel by viewModel(ownerProducer = { bone }) {
        parametersOf(bone)
    }
}
