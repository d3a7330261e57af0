/*
 * Shows the onboarding screen: a looping background video on phones or a static cover image on
 * tablets and after a video error, plus a title, price text and subscription buttons. Button
 * clicks go to the activity-scoped view model as events. View states come back through
 * setDataOnBoarding, and the only action handled is opening a URL. The player and its view are
 * built lazily and reused across view recreations, so onDestroyView detaches them and onDestroy
 * releases the player. From API 33 the fragment asks once for notification permission on resume.
 */
package ru.lorveren.moretv.onboarding_final.presentation.fragments.onboardingFragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.lorveren.moretv.core.utils.collectWithLifecycleCreated
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.onboarding_final.R
import ru.lorveren.moretv.onboarding_final.databinding.FragmentOnboardingBinding
import ru.lorveren.moretv.onboarding_final.presentation.OnBoardingViewModel
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingScreenAction
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingScreenEvent
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingState

class OnBoardingFragment : Fragment(R.layout.fragment_onboarding) {
    private val binding: FragmentOnboardingBinding by viewBinding()

    /**
     * Kept as a separate delegate so onDestroy can check isInitialized and skip release when no
     * player was ever built.
     */
    private val exoPlayerDelegate = lazy {
        ExoPlayer.Builder(this.requireContext()).build()
    }
    private val exoPlayer: ExoPlayer by exoPlayerDelegate

    private var isNotificationPermissionRequested = false

    /**
     * Scoped to the activity, so the state and events are shared with it and outlive this
     * fragment's view.
     */
    private val viewModel: OnBoardingViewModel by activityViewModel()

    /**
     * Both views are built once per fragment instance with requireContext and reused each time the
     * state swaps the container's child.
     */
    private val playerView: StyledPlayerView by lazy {
        createPlayerView()
    }
    private val imageView: ImageView by lazy {
        createImageViewBg()
    }

    /**
     * Registration must happen while the fragment is being created, so it is a property
     * initializer rather than code in onResume. The result is ignored, and the permission is
     * requested at most once per fragment instance.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        binding.tvSkip.setOnClickListener {
            viewModel.obtainEvent(viewEvent = OnBoardingScreenEvent.SkipOnboarding)
        }
        binding.btnMore.setOnClickListener {
            viewModel.obtainEvent(viewEvent = OnBoardingScreenEvent.MoreSubscriptionClick)
        }

        binding.btnWink.setOnClickListener {
            viewModel.obtainEvent(viewEvent = OnBoardingScreenEvent.WinkSubscriptionClick)
        }
    }

    private fun setupObservers() {
        // The state collector and the action collector are both tied to the view lifecycle, so
        // they stop when the view is destroyed.
        viewModel.viewStates().collectWithLifecycleCreated(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            setDataOnBoarding(it)
        }

        viewModel.viewActions().collectWithLifecycleCreated(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { action ->
            when (action) {
                is OnBoardingScreenAction.NavigateToWink -> {
                    // Opens the URL with whatever app handles ACTION_VIEW. Any other action type
                    // is ignored here.
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
                }
                else -> Unit
            }
        }
    }

    private fun setDataOnBoarding(state: OnBoardingState) {
        val binding = binding
        when {
            // A loading state returns before the texts below, so title, buttons and price keep
            // their earlier values until loading ends.
            state.isLoading -> return
            state.isErrorLoadingVideo -> {
                binding.flContainerView.removeAllViews()
                binding.flContainerView.addView(imageView)
            }

            else -> {
                // Tablets always get the cover image, even when a video URI is available.
                if (requireContext().isTablet()) {
                    binding.flContainerView.removeAllViews()
                    binding.flContainerView.addView(imageView)
                } else {
                    // The container holds one child at a time, so it is cleared before the chosen
                    // view is added.
                    binding.flContainerView.removeAllViews()
                    binding.flContainerView.addView(playerView)
                    playerView.player = exoPlayer
                    val mediaItem = MediaItem.fromUri(state.videoUri!!)
                    // Each state that reaches this branch sets the media item again, then prepares
                    // and plays it. REPEAT_MODE_ONE loops the single clip.
                    exoPlayer.apply {
                        repeatMode = Player.REPEAT_MODE_ONE
                        setMediaItem(mediaItem)
                        prepare()
                        play()
                    }
                }
            }
        }
        // The skip button is only ever faded in, never hidden again. With the constants below it
        // starts after 1000 ms and reaches full alpha 1000 ms later.
        if (state.isSkipped) toVisibleSkipButton()

        // A ready-made title string wins. Otherwise the resource id is resolved.
        binding.tvTitle.text = state.title ?: getString(state.titleResId)

        binding.btnMore.text = getString(state.moreButtonNameResId)
        binding.btnWink.text = state.winkButtonName

        // Without subtitle text, the price line falls back to the next_price_more string.
        binding.tvPrice.text = state.subtitleText ?: getString(R.string.next_price_more)
    }

    private fun createImageViewBg() = ImageView(requireContext()).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.cover)
    }

    private fun createPlayerView() = StyledPlayerView(requireContext()).apply {
        useController = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        setRepeatToggleModes(Player.REPEAT_MODE_ONE)
    }

    private fun toVisibleSkipButton() {
        binding.tvSkip.animate()
            .alpha(VISIBLE_ALFA_BUTTON_SKIP)
            .setStartDelay(DELAY_ANIMATION_SKIP_BUTTON)
            .setDuration(DURATION_ANIMATION_SKIP_BUTTON)
            .start()
    }

    override fun onResume() {
        super.onResume()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= 33) {
            checkPermissionNotification()
        }
    }

    private fun checkPermissionNotification() {

        val hasNotificationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasNotificationPermission && !isNotificationPermissionRequested) {
            // The flag is set before launching, so onResume calls that come while the dialog is
            // showing or after it closes do not ask again.
            isNotificationPermissionRequested = true
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onDestroyView() {
        // The lazily kept player and image views must leave this container before a new view
        // adds them again.
        binding.flContainerView.removeAllViews()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Reading exoPlayer when it was never used would build a player just to release it.
        if (exoPlayerDelegate.isInitialized()) {
            exoPlayer.release()
        }
        super.onDestroy()
    }

    private companion object {
        const val VISIBLE_ALFA_BUTTON_SKIP = 1.0f
        const val DELAY_ANIMATION_SKIP_BUTTON = 1000L
        const val DURATION_ANIMATION_SKIP_BUTTON = 1000L
    }
}
