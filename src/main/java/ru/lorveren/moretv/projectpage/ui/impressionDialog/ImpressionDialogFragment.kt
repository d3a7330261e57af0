/*
 * Shows a full-screen translucent dialog where the user marks a project as liked or disliked, with
 * a bounce animation on the choices. Bundle arguments seed the view model. Button clicks go to the
 * view model, and the fragment redraws from its uiState stream and closes when dismissEvent emits.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.projectpage.ui.impressionDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.core_ui_common.utils.animation.BounceInterpolator
import ru.lorveren.moretv.projectpage.R
import ru.lorveren.moretv.projectpage.databinding.PpFragmentImpressionDialogBinding

class ImpressionDialogFragment : DialogFragment() {
    init {
        val durationMillis = 300L
        enterTransition = androidx.transition.Fade(androidx.transition.Fade.IN).apply {
            duration = durationMillis
        }
        // Both directions use a 300 ms fade.
        exitTransition = androidx.transition.Fade(androidx.transition.Fade.OUT).apply {
            duration = durationMillis
        }
    }

    /**
     * Missing arguments fall back to project id 0, the reset impression and hidden trial text. A
     * serialized value of another type also becomes reset.
     */
    private val viewModel by viewModel<ImpressionViewModel> {
        parametersOf(
            arguments?.getInt("KEY_PROJECT_ID") ?: 0,
            arguments?.getSerializable("KEY_CURRENT_IMPRESSION") as? ImpressionsType ?: ImpressionsType.reset,
            arguments?.getBoolean("KEY_TRIAL_VISIBLE") ?: false
        )
    }

    private var _binding: PpFragmentImpressionDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so the lazy animation below must
     * also first be touched inside that window.
     */
    private val binding: PpFragmentImpressionDialogBinding get() = _binding!!

    /**
     * Built on first use from the view's context, then kept for the fragment's lifetime and reused
     * if the view is recreated.
     */
    private val impressionAnimation by lazy {
        AnimationUtils.loadAnimation(binding.root.context, R.anim.bounce_animation).apply {
            interpolator = BounceInterpolator(0.06, 20.0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent fullscreen theme lets the dialog cover the whole screen without a title
        // bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog window exists, removing the fullscreen flag the theme set so the
        // status bar is no longer hidden.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PpFragmentImpressionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null listener still marks the content clickable, so taps on it are consumed here
        // without any action.
        binding.clContent.setOnClickListener(null)
        binding.llImpressions.startAnimation(impressionAnimation)

        binding.dislikeImpressionBtn.setOnClickListener { viewModel.onDislikeClick() }
        binding.likeImpressionBtn.setOnClickListener { viewModel.onLikeClick() }
        binding.dismissBtn.setOnClickListener { viewModel.onDismissClick() }

        // launchWhenStarted pauses collection while the view is below STARTED, so the binding is
        // only touched while the view is alive.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                binding.apply {
                    // Each branch sets only the chosen button. The else branch, for reset or any
                    // other value, restores both buttons to the empty grey look.
                    when (it.impression) {
                        ImpressionsType.like -> {
                            likeImpressionBtn.setBackgroundResource(R.drawable.button_light_grey)
                            likeImpressionIcon.setImageResource(R.drawable.ic_like_filled)
                        }
                        ImpressionsType.dislike -> {
                            dislikeImpressionBtn.setBackgroundResource(R.drawable.button_light_grey)
                            dislikeImpressionIcon.setImageResource(R.drawable.ic_dislike_filled)
                        }
                        else -> {
                            likeImpressionBtn.setBackgroundResource(R.drawable.button_grey)
                            likeImpressionIcon.setImageResource(R.drawable.ic_like_empty)
                            dislikeImpressionBtn.setBackgroundResource(R.drawable.button_grey)
                            dislikeImpressionIcon.setImageResource(R.drawable.ic_dislike_empty)
                        }
                    }
                    trialText.isVisible = it.trialVisible
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.dismissEvent.collect {
                // Any emission closes the dialog, whatever its value.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held while the fragment itself lives on.
        _binding = null
    }

    companion object {
        const val IMPRESSIONS_TAG: String = "IMPRESSIONS_TAG"
    }

}
