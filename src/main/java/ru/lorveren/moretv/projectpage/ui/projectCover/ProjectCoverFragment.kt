/*
 * Renders a project's cover screen from a view model that gets the project id from the fragment
 * arguments, and sends favourite and like taps back to that view model. Two coroutines tied to the
 * view lifecycle, active while started, collect the UI state stream and the impressions-dialog
 * event stream. The binding exists only between onCreateView and onDestroyView, so every binding
 * access, including the lazy animation, must happen in that window. The parent fragment must
 * implement BoneProvider.
 */
package ru.lorveren.moretv.projectpage.ui.projectCover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.common.extensions.setTextOrGone
import ru.lorveren.moretv.core.model.UiState
import ru.lorveren.moretv.core_ui_common.utils.animation.BounceInterpolator
import ru.lorveren.moretv.projectpage.R
import ru.lorveren.moretv.projectpage.databinding.PpFragmentProjectCoverBinding
import ru.lorveren.moretv.projectpage.ui.impressionDialog.ImpressionDialogFragment
import ru.lorveren.moretv.projectpage.ui.projectPage.BoneProvider

class ProjectCoverFragment : Fragment() {

    /**
     * A null arguments bundle becomes 0 through the elvis, and Bundle.getInt also returns 0 for a
     * missing key, so either case passes project id 0.
     */
    private val viewModel by viewModel<ProjectCoverViewModel> {
        arguments
            ?.getInt("KEY_PROJECT_ID")
            .let { parametersOf(it ?: 0) }
    }

    private var _binding: PpFragmentProjectCoverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Loaded on first use with the binding's context, then kept for the fragment's whole life and
     * reused when its view is recreated.
     */
    private val impressionAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(binding.root.context, R.anim.bounce_animation)
            .apply { interpolator = BounceInterpolator(0.06, 20.0) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PpFragmentProjectCoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if there is no parent fragment or the parent does not implement BoneProvider.
        viewModel.hostBone = (parentFragment as BoneProvider).getHostBone()

        binding.playBtn.setOnClickListener { }
        binding.favoriteBtn.setOnClickListener {
            viewModel.onFavouritesClicked()
        }
        binding.likeBtn.setOnClickListener {
            viewModel.onImpressionClicked()
        }

        // If the first collected value has the same like icon as this snapshot, the first render
        // does not animate.
        var previousUiState = viewModel.uiState.value
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                // Any non-success state shows only the placeholder, and content views are updated
                // only on success, so hidden content keeps its last values.
                binding.placeholder.isVisible = it.uiState != UiState.SUCCESS
                binding.clContent.isVisible = it.uiState == UiState.SUCCESS

                if (it.uiState == UiState.SUCCESS) {
                    binding.coverImage.gallery = it.gallery
                    binding.nameText.setTextOrGone(it.projectTitle)
                    binding.subscription.setTextOrGone(it.subscriptionText)
                    binding.playBtn.isVisible = it.playButtonVisible
                    binding.playBtnText.setText(it.playButtonText)
                    binding.trialText.setTextOrGone(it.trialText)
                    binding.saleIcon.isVisible = it.saleIconVisible

                    binding.favoriteBtn.isEnabled = it.favoriteButtonEnabled
                    // While the favourite button is disabled, its shimmer is shown and running;
                    // once it is enabled, the shimmer is hidden and stopped.
                    if (it.favoriteButtonEnabled) {
                        binding.shimmerFavorite.isGone = true
                        binding.shimmerFavorite.stopShimmer()
                    } else {
                        binding.shimmerFavorite.isVisible = true
                        binding.shimmerFavorite.startShimmer()
                    }
                    binding.favoriteText.setText(it.favoriteTextRes)
                    binding.favoriteBtn.setBackgroundResource(it.favoriteButtonBackground)
                    binding.favoriteIcon.setImageResource(it.favoriteButtonIcon)

                    binding.likeBtn.isEnabled = it.likeButtonEnabled
                    binding.likeBtn.setBackgroundResource(it.likeButtonBackground)
                    binding.likeIcon.setImageResource(it.likeButtonIcon)
                    // Animate the like icon only when it actually changed
                    if (previousUiState.likeButtonIcon != it.likeButtonIcon) {
                        binding.likeIcon.startAnimation(impressionAnimation)
                    } else {
                        binding.likeIcon.clearAnimation()
                    }
                }

                // Set on every emission, including non-success ones, so the icon comparison uses
                // the last emitted state even when that state was not rendered.
                previousUiState = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showImpressionsDialogEvent.collect { bundle ->
                if (parentFragmentManager.findFragmentByTag("IMPRESSIONS_TAG") == null) {
                    val dialog = ImpressionDialogFragment().apply {
                        arguments = bundle
                    }
                    dialog.show(parentFragmentManager, "IMPRESSIONS_TAG")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view, and later binding reads fail.
        _binding = null
    }
}
