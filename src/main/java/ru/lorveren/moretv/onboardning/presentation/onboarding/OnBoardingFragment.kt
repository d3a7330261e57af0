/*
 * Renders the onboarding screen from states of the view model it shares with its host activity,
 * and sends button clicks back to it as events. Each screen state swaps the container's single
 * child between a looping video player and a static cover image, then fills in the title, button
 * text, footer and skip button. The player view, image view and ExoPlayer are created lazily once
 * per fragment and reused when the view is recreated. So the views are detached in onDestroyView,
 * and the player is released only in onDestroy.
 */
package ru.lorveren.moretv.onboardning.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.onboardning.R
import ru.lorveren.moretv.onboardning.databinding.FragmentOnboardingBinding
import ru.lorveren.moretv.onboardning.domain.models.OnBoardingEvent
import ru.lorveren.moretv.onboardning.domain.models.OnBoardingState
import ru.lorveren.moretv.onboardning.presentation.OnBoardingViewModel

class OnBoardingFragment : Fragment(), FocusHandler by FocusHandler.Default() {
    private var _binding: FragmentOnboardingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment sees the same instance as the activity and its
     * other fragments.
     */
    private val viewModel by activityViewModel<OnBoardingViewModel>()

    private val playerView by lazy { createPlayerView() }
    private val imageView by lazy { createImageViewBg() }
    private val exoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        binding.apply {
            // Gives the More button initial focus so D-pad navigation has a starting point.
            btnMore.requestFocus()
            btnMore.setOnClickListener {
                viewModel.obtainEvent(OnBoardingEvent.MoreBtnClick)
            }
            tvBtnSkip.setOnClickListener {
                viewModel.obtainEvent(OnBoardingEvent.SkipBtnClick)
            }
        }
    }

    private fun setupObservers() {
        // Bound to the view lifecycle rather than the fragment's, so collection stops with the
        // view whose binding it writes to.
        viewModel.viewStates().collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                is OnBoardingState.OnBoardingScreenState -> setDataOnBoarding(state)
                else -> Unit
            }
        }
    }

    private fun setDataOnBoarding(state: OnBoardingState.OnBoardingScreenState) {
        with(binding) {
            if(state.isErrorLoadingVideo){
                // Clearing first keeps at most one child in the container when states repeat.
                flContainerView.removeAllViews()
                flContainerView.addView(imageView)
            } else {
                flContainerView.removeAllViews()
                flContainerView.addView(playerView)
                playerView.player = exoPlayer
                playerView.player = exoPlayer
                // Assumes videoUri is non-null whenever isErrorLoadingVideo is false; a null here
                // throws.
                val mediaItem: MediaItem = MediaItem.fromUri(state.videoUri!!)

                // Every screen state re-sets the item and prepares again, which restarts playback;
                // REPEAT_MODE_ONE loops that single item.
                exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                exoPlayer.setMediaItem(mediaItem)
                exoPlayer.prepare()
                exoPlayer.play()
            }

            tvTitle.text = state.title
            btnMore.setText(getString(state.buttonResId))
            // Uses the string resource when winkText is null.
            winkFooter.setFooterData(
                title = state.winkText ?: getString(R.string.view_wink) ,
                link = state.winkUrl
            )
            // Alpha hides the button but keeps its layout space, and clearing focusability keeps
            // D-pad focus off the invisible button.
            if (state.isSkipped) {
                tvBtnSkip.alpha = 1.0f
                tvBtnSkip.isFocusable = true
            } else {
                tvBtnSkip.alpha = 0.0f
                tvBtnSkip.isFocusable = false
            }
        }
    }

    private fun createImageViewBg(): ImageView {
        return ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.cover)
        }
    }
    private fun createPlayerView(): StyledPlayerView {
        return StyledPlayerView(requireContext()).apply {
            useController = false
            // Zoom fills the container and crops the overflow instead of letterboxing.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            setRepeatToggleModes(Player.REPEAT_MODE_ONE)
        }
    }

    override fun onDestroyView() {
        // The lazy views outlive this view, and a View can have only one parent, so they must be
        // detached before a new container adds them again.
        binding.flContainerView.removeAllViews()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releasing here, not in onDestroyView, lets the same player serve a recreated view.
        exoPlayer.release()
        super.onDestroy()
    }
}
