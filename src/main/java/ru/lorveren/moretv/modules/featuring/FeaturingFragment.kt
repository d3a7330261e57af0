/*
 * Shows the current featuring item in a bottom sheet dialog that opens fully expanded, and
 * forwards every click to FeaturingViewModel. It renders the item and reacts to the model's close
 * and open-web-page events through LiveData observers registered in onStart. Closing always goes
 * through dialog cancellation, so onCancel reports to the model and posts an empty fragment result
 * under FeaturingViewModel.FEATURING_RESULT_KEY. The view binding exists only between onCreateView
 * and onDestroyView, and padding is recomputed whenever the orientation changes.
 */
package ru.lorveren.moretv.modules.featuring

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult

import coil.Coil
import coil.request.ImageRequest

import com.elbenia.mobile.databinding.FragmentFeaturingBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.livedata.EventObserver
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.core_ui_common.utils.getPx

class FeaturingFragment : BottomSheetDialogFragment(), KodeinAware {

    companion object {
        val TAG = "FeaturingFragment"
        fun newInstance() = FeaturingFragment()
    }

    override val kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container on first access, not through a
     * ViewModelProvider.
     */
    private val viewModel: FeaturingViewModel by instance()

    private var _binding: FragmentFeaturingBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    /**
     * Kept so the closeEvent observer can cancel the same dialog this fragment created.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * skipCollapsed and isFitToContents = false mean the sheet moves only between expanded and
     * hidden, with no intermediate peek stop.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = BottomSheetDialog(
            requireContext(), R.style.TransparentBottomSheetDialogTheme
        )
            .apply {
                dismissWithAnimation = true
                setCanceledOnTouchOutside(true)
                behavior.apply {
                    skipCollapsed = true
                    isHideable = true
                    isDraggable = true
                    isFitToContents = false
                }
                // Forcing STATE_EXPANDED on show opens the sheet at full height instead of its
                // default peek height.
                setOnShowListener {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        // The cast cannot fail, because dialog was assigned just above.
        return dialog as BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeaturingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This empty listener makes clContent consume its own taps. Taps on container, handled
        // below, close the sheet.
        binding.clContent.setOnClickListener { }

        // The image height is fixed in dp: 250 on tablets and 200 otherwise.
        with(binding.ivImage) {
            layoutParams = layoutParams.apply {
                height = (
                    if (binding.root.context.isTablet()) {
                        250.getDp()
                    } else {
                        200.getDp()
                    }
                    )
            }
        }

        // Applies the padding for the current orientation. onConfigurationChanged repeats this on
        // rotation.
        adjustMargins()

        binding.btnAction.setOnClickListener {
            viewModel.actionButtonClicked()
        }
        // The close icon passes true, while a tap on container uses the default false. onCancel
        // turns this flag into the analytics event name.
        binding.ivClose.setOnClickListener {
            viewModel.closeButtonClicked(true)
        }
        binding.container.setOnClickListener {
            viewModel.closeButtonClicked()
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed when the view is destroyed, before
     * _binding is cleared.
     */
    override fun onStart() {
        super.onStart()

        viewModel.actualFeaturing.observe(viewLifecycleOwner) { featuring ->
            binding.ivImage.also {
                // Coil loads the image asynchronously into ivImage. The text fields are set
                // without waiting for it.
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(featuring.attributes.image)
                        .target(it)
                        .build()
                )
            }
            // Title and description are hidden when null, so they take no space in the layout.
            binding.tvTitle.isVisible = (featuring.attributes.title != null)
            binding.tvTitle.text = featuring.attributes.title
            binding.tvDescription.isVisible = (featuring.attributes.description != null)
            binding.tvDescription.text = featuring.attributes.description
            binding.btnActionText.text = featuring.attributes.button.text
        }
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // cancel() is used instead of dismiss() so that onCancel runs and the close is
                // reported.
                dialog?.cancel()
            }
        )
        viewModel.openWebPageEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Opens the link in a Custom Tab, using the view's context.
                CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(binding.root.context, it)
            }
        )
    }

    /**
     * Runs for every cancellation: a model close event, a touch outside, the back key or a swipe
     * down. The empty Bundle only signals to the parent that the sheet was closed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel()
        setFragmentResult(FeaturingViewModel.FEATURING_RESULT_KEY, Bundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Uses the new orientation directly, because the resources' configuration may not reflect it
     * yet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        adjustMargins(newConfig.orientation)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * orientation defaults to the current configuration and is null when the fragment is detached.
     * On tablets, each side gets half of what remains of the width after 548, passed through
     * getDp. For example, a width of 1348 gives (1348 - 548) / 2 = 400. Top padding is 26, and
     * bottom padding is 26 in landscape and 60 otherwise. Phones get fixed padding in every
     * orientation.
     */
    private fun adjustMargins(orientation: Int? = context?.resources?.configuration?.orientation) {
        context?.also {
            val metrics = it.resources.displayMetrics
            val resourceStatusBar = it.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = it.resources.getDimensionPixelSize(resourceStatusBar)
            val resourceNavBar = it.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navBarHeight = it.resources.getDimensionPixelSize(resourceNavBar)
            metrics.heightPixels.getPx() - statusBarHeight - navBarHeight
            val screenWidth = metrics.widthPixels.getPx()

            if (it.isTablet()) {
                when (orientation) {
                    // Without a known orientation, the padding stays as it is.
                    null -> Unit
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        val spaceSide = ((screenWidth - 548) / 2).toInt().getDp()
                        binding.container.setPadding(
                            spaceSide,
                            26.getDp(),
                            spaceSide,
                            26.getDp()
                        )
                    }
                    else -> {
                        val spaceSide = ((screenWidth - 548) / 2).toInt().getDp()
                        binding.container.setPadding(
                            spaceSide,
                            26.getDp(),
                            spaceSide,
                            60.getDp()
                        )
                    }
                }
            } else {
                binding.container.setPadding(16.getDp(), 48.getDp(), 16.getDp(), 16.getDp())
            }
        }
    }
}
