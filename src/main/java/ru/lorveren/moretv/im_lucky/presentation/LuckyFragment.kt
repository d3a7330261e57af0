/*
 * Runs a timed intro screen. A background animation plays while a view model shared with the bone
 * records its start time and the time of each frame. Once, inside a fixed window of that run, the
 * poster card pulses in and confetti plays. When the background finishes, the view model's
 * startProject is called. Each non-null project the view model emits replaces the poster gallery.
 */
package ru.lorveren.moretv.im_lucky.presentation

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core.utils.collectWithLifecycleCreated
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.utils.px
import ru.lorveren.moretv.gallery_mapper.mapToGallery
import ru.lorveren.moretv.im_lucky.R
import ru.lorveren.moretv.im_lucky.databinding.FragmentImLuckyBinding
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

class LuckyFragment : BaseFragment<LuckyFragmentBone>(R.layout.fragment_im_lucky) {

    private val binding: FragmentImLuckyBinding by viewBinding(CreateMethod.BIND)

    companion object {
        private const val percent = 0.17
    }


    /**
     * Both the owner and the parameter are the bone, so the timing fields and the once-only
     * confetti flag survive when the view is recreated.
     */
    private val viewModel: LuckyViewModel by viewModel(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) },
    )

    private val screenWidth: Double get() = resources.displayMetrics.widthPixels.px

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        // The poster is collapsed to zero scale first so it stays hidden until the pulse grows it;
        // if the pulse already ran for this view model, it is shown again right away.
        if (viewModel.isStartAnimationConfetti) toLargeSizePoster() else toInvisibleSizePoster()
        startMainAnimation()
        calculateSizePoster()
    }

    private fun setupObservers() {
        viewModel.project.collectWithLifecycleCreated(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
        ) { project ->
            if (project == null) return@collectWithLifecycleCreated
            setProject(project)
        }
    }

    private fun setProject(project: Project) {
        binding.ivPoster.gallery = project.projectPosterGallery.mapToGallery()
    }


    private fun startMainAnimation() {
        binding.lawBackground.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // This start time is the reference that the update listener subtracts from.
                viewModel.timeStart = System.currentTimeMillis()
            }

            override fun onAnimationEnd(animation: Animator) {
                viewModel.startProject()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.lawBackground.addAnimatorUpdateListener {
            // The pulse fires only if some frame update lands inside the window. For example, with
            // timeStart at 1000, an update at 3450 gives 2450 and triggers it, while updates at
            // 3390 and 3510 would not.
            viewModel.timeTemp = System.currentTimeMillis()
            // Confetti and the poster pulse start once, 2.4–2.5 s into the background animation
            if ((viewModel.timeTemp - viewModel.timeStart) in 2400..2500 && !viewModel.isStartAnimationConfetti) {
                viewModel.isStartAnimationConfetti = true
                toLargeSizePoster()
                binding.lawConfetti.playAnimation()
            }
        }
        binding.lawBackground.playAnimation()
    }

    private fun toLargeSizePoster() {
        // Skipped when the fragment is not attached, because the pulse can be started from
        // animation callbacks.
        if (isAdded) {
            binding.cvPoster.animate()
                .setDuration(220)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(1.0f)
                .withEndAction {
                    toSmallSizePoster()
                }
                .start()
        }
    }

    private fun toSmallSizePoster() {
        // Guarded again because this end action runs after the grow has finished, when the
        // fragment may be detached and requireContext would throw.
        if (isAdded) {
            binding.cvPoster.animate()
                .setDuration(200)
                .scaleX(if (requireContext().isTablet()) 1.0f else 0.9f)
                .scaleY(if (requireContext().isTablet()) 1.0f else 0.9f)
                .start()
        }
    }

    private fun toInvisibleSizePoster() {
        if (isAdded) {
            // No duration is set, so the animator's default applies, and alpha is left unchanged.
            binding.cvPoster.animate()
                .scaleY(0.0f)
                .scaleX(0.0f)
                .start()
        }
    }

    private fun calculateSizePoster() {
        // The ratio is passed through unchanged, and the sizing itself is done in the view model.
        viewModel.calculatePosterSize(screenWidth, percent)
    }
}
