/*
 * Shows a grid of filtered project cards and a row of applied-filter chips. Every user action
 * (card tap, next-page request, chip tap, filter icon, back) is forwarded to the bone, and the
 * screen redraws from the state the bone publishes. The view binding exists only between
 * onCreateView and onDestroyView. The filters dialog runs as a child fragment, and any result it
 * posts under FILTERS_REQUEST_KEY makes the bone reload. The grid's column count comes from the
 * screen width in dp and is recalculated on each configuration change.
 */
package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.lifecycleScope
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.mobilesearch.analytics.FiltersNavigationEvent
import ru.lorveren.moretv.mobilesearch.databinding.MsFragmentFilteredProjectsBinding
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostFragment

class FilteredProjectsFragment : BaseFragment<FilteredProjectsBone>() {

    private var _binding: MsFragmentFilteredProjectsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so requireContext runs only on first use in onViewCreated, when the fragment is
     * attached. Taps on items that are not FilteredProjectLoadingState.Success are ignored, and
     * the second callback asks the bone for the next page.
     */
    private val filteredProjectsAdapter by lazy {
        FilteredProjectAdapter(
            requireContext().isTablet(),
            { item ->
                if (item is FilteredProjectLoadingState.Success) {
                    bone.onItemSelect(item.projectCard)
                }
            },
            {
                bone.loadNextPage()
            }
        )
    }
    private val appliedFiltersAdapter by lazy {
        AppliedFiltersAdapter {
            bone.appliedFilterClicked(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MsFragmentFilteredProjectsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Обновление конфигурации списка постеров по ширине экрана.
     */
    fun updateConfiguration(): Int {
        val display = requireActivity().windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = resources.displayMetrics.density
        // Pixels are converted to dp before picking columns: 1080 px at density 3.0 gives 360 dp,
        // which falls in 0..374 and yields 2 columns; 1200 px at density 2.0 gives 600 dp and 4
        // columns.
        val deviceWidth = (metrics.widthPixels / density).toInt()
        val spanCount = when (deviceWidth) {
            in 0..374 -> 2
            in 375..599 -> 3
            in 600..819 -> 4
            in 820..1023 -> 5
            in 1024..1193 -> 6
            else -> 7
        }
        return spanCount
    }

    /**
     * При повороте экрана пересоздание лейаут манагера.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutManager = binding.rvFilteredProjects.layoutManager
        // The first fully visible position is read before the manager is replaced, so the new grid
        // scrolls back to it. It is null when the current manager is not a GridLayoutManager, and
        // then no scroll happens.
        val first = (layoutManager as? GridLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        binding.rvFilteredProjects.layoutManager = GridLayoutManager(activity, updateConfiguration()).apply {
            first?.let { scrollToPosition(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            bone.goBack()
        }
        binding.toolbar.applyStatusBarOffset()
        // Bound to viewLifecycleOwner, so the listener goes away with the view. The result's key
        // and bundle are ignored, and any result triggers a reload.
        childFragmentManager
            .setFragmentResultListener(
                FILTERS_REQUEST_KEY,
                viewLifecycleOwner
            ) { _, _ ->
                bone.reloadFilteredProjects()
            }
        binding.ivFilterIcon.setOnClickListener {
            bone.openFilters()
        }
        binding.rvFilteredProjects.layoutManager =
            GridLayoutManager(activity, updateConfiguration())
        binding.rvFilteredProjects.adapter = filteredProjectsAdapter
        binding.rvAppliedFilters.adapter = appliedFiltersAdapter
        // Each emitted state replaces both lists, the toolbar title and the chip row's visibility.
        // The chip row is hidden when no filters are applied.
        bone.filteredProjectsState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) { state ->
            filteredProjectsAdapter.submitList(state.projects)
            appliedFiltersAdapter.submitList(state.filters)
            binding.rvAppliedFilters.isVisible = state.filters.isNotEmpty()
            binding.toolbar.title = state.category
            // The spinner shows only while loading with an empty list, so loading further pages
            // over existing cards does not show it.
            binding.pbLoading.isVisible = state.isLoading && state.projects.isEmpty()
        }
        bone.filtersNavigationEvents.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) { event ->
            when (event) {
                is FiltersNavigationEvent.OpenFiltersDialog -> {
                    // The tag check stops a second dialog from opening if the event repeats while
                    // one is already shown.
                    if (childFragmentManager.findFragmentByTag(FiltersHostFragment.TAG) == null) {
                        FiltersHostFragment.newInstance(FILTERS_REQUEST_KEY)
                            .show(childFragmentManager, FiltersHostFragment.TAG)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? SystemUiControllerProvider)?.provideSystemUiController()?.makeStatusBarTransparent()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden and the status bar restored here, undoing the transparency set in
        // onResume.
        context?.hideKeyboard()
        (activity as? SystemUiControllerProvider)?.provideSystemUiController()?.restoreStatusBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references once the view is gone, since the fragment
        // instance can outlive it.
        _binding = null
    }

    companion object {
        private const val FILTERS_REQUEST_KEY = "FILTERS_REQUEST_KEY"
    }
}
