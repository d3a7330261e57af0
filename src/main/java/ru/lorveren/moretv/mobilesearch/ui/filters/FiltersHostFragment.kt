/*
 * Shows the search filters as a full-height bottom sheet that holds two child screens: the fields
 * list first, then the item list on request. User taps go to FiltersHostViewModel as events. The
 * fragment collects the view model's state, which switches between the child container and an
 * error group, and its navigation events, which swap child screens or close the sheet. Applying
 * filters sends an empty fragment result under the request key passed to newInstance. On tablets,
 * padding on the container is recomputed for each orientation.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.core_ui_common.utils.getPx
import ru.lorveren.moretv.mobilesearch.R
import ru.lorveren.moretv.mobilesearch.databinding.MsFragmentFiltersHostBinding
import ru.lorveren.moretv.mobilesearch.ui.filters.filterFields.FilterFieldsFragment
import ru.lorveren.moretv.mobilesearch.ui.filters.filterItems.FilterItemsFragment

class FiltersHostFragment : BottomSheetDialogFragment() {

    /**
     * Kept so that navigation events can cancel the sheet later; it is set while the dialog is
     * built.
     */
    private var dialog: BottomSheetDialog? = null
    private var _binding: MsFragmentFiltersHostBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding
        get() = _binding!!

    private val viewModel by viewModel<FiltersHostViewModel>()

    /**
     * Falls back to an empty key when the fragment was created without arguments, for example not
     * through newInstance.
     */
    private val requestKey by lazy {
        arguments?.getString(REQUEST_KEY).orEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return BottomSheetDialog(context, R.style.TransparentBottomSheetDialogTheme).apply {
            dialog = this
            dismissWithAnimation = true
            setCanceledOnTouchOutside(true)
            behavior.skipCollapsed = true
            behavior.isHideable = true
            // Dragging is off, so the sheet closes only through cancel calls or an outside touch.
            behavior.isDraggable = false
            behavior.isFitToContents = false

            // Each time the sheet is shown it is forced into the expanded state, so it never stops
            // at a partial height.
            setOnShowListener {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MsFragmentFiltersHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty listener makes the cover consume its own taps, so they are not handled by
        // views under it such as the container.
        binding.cover.setOnClickListener { }

        binding.container.setOnClickListener {
            viewModel.onEvent(FiltersUserEvent.ClickedOutsideDialog)
        }

        binding.btnRetry.setOnClickListener {
            viewModel.onEvent(FiltersUserEvent.ClickedOnRetryButton)
        }

        adjustMargins()

        // A non-null errorText hides the child screens and shows the error group with the retry
        // button; null does the opposite.
        viewModel.filtersHostState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { newState ->
            binding.fragmentContainer.isVisible = newState.errorText == null
            binding.groupError.isVisible = newState.errorText != null
        }

        viewModel.navigationEvents.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { event ->
            when (event) {
                is NavigationEvent.NavigateBack -> {
                    // Pops the item screen pushed by NavigateToFilterItemsScreen, which returns to
                    // the fields screen.
                    childFragmentManager.popBackStack()
                }
                is NavigationEvent.ApplyFiltersEvent -> {
                    // The bundle is empty, so receivers learn only that filters were applied under
                    // this key.
                    parentFragmentManager.setFragmentResult(requestKey, Bundle())
                    dialog?.cancel()
                }
                is NavigationEvent.CloseFiltersDialog -> {
                    dialog?.cancel()
                }
                is NavigationEvent.NavigateToFilterItemsScreen -> {
                    childFragmentManager.commit {
                        setCustomAnimations(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                        replace(binding.fragmentContainer.id, FilterItemsFragment())
                        // This back stack entry is what NavigateBack pops.
                        addToBackStack(FilterItemsFragment.TAG)
                    }
                }
            }
        }

        // Runs on every view creation, so the fields screen replaces whatever is in the container
        // at that point.
        childFragmentManager.commit {
            replace(binding.fragmentContainer.id, FilterFieldsFragment())
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Uses the new orientation directly, because the resources may still report the old one at
        // this point.
        adjustMargins(newConfig.orientation)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed.
        _binding = null
    }

    /**
     * The default reads the current orientation; it is null when the fragment is detached, and
     * then tablets keep their padding.
     */
    private fun adjustMargins(orientation: Int? = getContext()?.resources?.configuration?.orientation) {
        val ctx = context ?: return
        // Get screen height.
        val metrics = ctx.resources.displayMetrics

        // Status bar height.
        val statusBarHeightId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = ctx.resources.getDimensionPixelSize(statusBarHeightId)
        // Navigation bar height.
        val navBarHeightId = ctx.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navBarHeight = ctx.resources.getDimensionPixelSize(navBarHeightId)

        // Usable height without the system bars, e.g. 2000 px minus 60 for the status bar and 120
        // for the navigation bar gives 1820.
        val viewHeight = metrics.heightPixels - statusBarHeight - navBarHeight

        val viewWidth = metrics.widthPixels

        if (ctx.isTablet()) {
            when (orientation) {
                null -> Unit
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // Splits the width left over after subtracting 548 equally between the two
                    // sides; portrait uses the same formula.
                    val paddingHorizontal = ((viewWidth.getPx() - 548) / 2).toInt().getDp()
                    // The top padding pushes the content down so that a 532 tall area is left
                    // below it in landscape.
                    val paddingTop = (viewHeight.getPx() - 532).toInt().getDp()

                    binding.container.setPadding(
                        paddingHorizontal,
                        paddingTop,
                        paddingHorizontal,
                        binding.container.paddingBottom
                    )
                }
                else -> {
                    val paddingHorizontal = ((viewWidth.getPx() - 548) / 2).toInt().getDp()
                    // Portrait leaves a taller area of 634 below the top padding.
                    val paddingTop = (viewHeight.getPx() - 634).toInt().getDp()

                    binding.container.setPadding(
                        paddingHorizontal,
                        paddingTop,
                        paddingHorizontal,
                        binding.container.paddingBottom
                    )
                }
            }
        } else {
            // Non-tablets get no side padding and a fixed top gap of 48. The bottom padding is
            // kept in every case.
            binding.container.setPadding(0.getDp(), 48.getDp(), 0.getDp(), binding.container.paddingBottom)
        }

    }

    companion object {
        val TAG: String = "FiltersHostFragment"

        private const val REQUEST_KEY = "REQUEST_KEY"

        /**
         * The request key travels in the arguments, so it survives when the fragment is recreated.
         */
        fun newInstance(requestKey: String) = FiltersHostFragment().apply {
            arguments = bundleOf(REQUEST_KEY to requestKey)
        }
    }
}
