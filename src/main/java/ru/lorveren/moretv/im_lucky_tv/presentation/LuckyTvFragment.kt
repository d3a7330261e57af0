/*
 * Shows the randomly picked project's poster over a background animation, then asks the view model
 * to open the project. On each new view the poster is hidden, or pulsed if the pulse already ran.
 * The background animation starts, and the project flow fills the poster gallery. Timing and the
 * once-only confetti flag live in the view model, while isProjectStarted lives on this fragment.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core.utils.collectWithLifecycleCreated
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.gallery_mapper.mapToGallery
import ru.lorveren.moretv.im_lucky_tv.R
import ru.lorveren.moretv.im_lucky_tv.databinding.FragmentImLuckyBinding
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

class LuckyTvFragment : BaseFragment<LuckyTvBone>(R.layout.fragment_im_lucky) {

    private val binding: FragmentImLuckyBinding by viewBinding()

    /**
     * Owned by the bone's ViewModelStore and built with the bone as a parameter, so one view
     * model, with its project, timings and confetti flag, is shared while the bone lives.
     */
    private val viewModel: LuckyTvViewModel by viewModel(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) }
    )

    /**
     * Guards onAnimationEnd so startProject runs at most once for this fragment instance.
     */
    private var isProjectStarted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        // A new view after the pulse already ran for this view model shows the poster again.
        if (viewModel.isStartAnimationConfetti) toLargeSizePoster() else toInvisibleSizePoster()
        startMainAnimation()
    }

    private fun setupObservers() {
        viewModel.project.collectWithLifecycleCreated(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { project ->
            project ?: return@collectWithLifecycleCreated
            setProject(project)
        }
    }

    private fun setProject(project: Project) {
        binding.ivPoster.gallery = project.projectPosterGallery.mapToGallery()
    }

    // Confetti and the poster pulse start once, 2400..2500 ms after the background animation begins;
    // the project opens when the background animation ends.
    private fun startMainAnimation() {
        binding.lawBackground.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                viewModel.timeStart = System.currentTimeMillis()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isProjectStarted) {
                    viewModel.startProject()
                    isProjectStarted = true
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        binding.lawBackground.addAnimatorUpdateListener {
            viewModel.timeTemp = System.currentTimeMillis()
            val dat = viewModel.timeTemp - viewModel.timeStart
            // Example: the animation starts at 1000 ms and a frame arrives at 3430 ms, giving
            // 2430, inside the window, so the pulse and confetti fire. Later frames in the window
            // find the flag already set.
            if (dat in 2400..2500)
                if (!viewModel.isStartAnimationConfetti) {
                    viewModel.isStartAnimationConfetti = true
                    toLargeSizePoster()
                    binding.lawConfetti.playAnimation()
                }
        }

        binding.lawBackground.playAnimation()
    }

    private fun toLargeSizePoster() {
        // Stops poster animation once the fragment is no longer added, including when this runs
        // from the delayed end action.
        if (!isAdded) return
        binding.cvPoster
            .animate()
            .setDuration(220)
            .scaleY(1.1f)
            .scaleX(1.1f)
            .alpha(1f)
            .withEndAction {
                // The poster grows to 110% and full opacity over 220 ms, then returns to normal
                // scale over 200 ms.
                toSmallSizePoster()
            }
            .start()
    }

    private fun toSmallSizePoster() {
        if (!isAdded) return
        binding.cvPoster
            .animate()
            .setDuration(200)
            .scaleX(1f)
            .scaleY(1f)
            .start()
    }

    private fun toInvisibleSizePoster() {
        if (!isAdded) return
        binding.cvPoster.animate().scaleY(0f).scaleX(0f).start()
    }

}
