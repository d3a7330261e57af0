/*
 * Shows a grid of projects for one category above a row of applied filters, driven by the bone's
 * state flow. onViewCreated wires the toolbar, the filter icon and both adapters, then collects
 * filteredProjectsState into lists, title and spinner, and filtersNavigationEvents into the
 * filters dialog. The dialog answers through the child fragment manager under a shared request
 * key, which triggers a reload. The column count follows the screen width in dp and is recomputed
 * on configuration change.
 */
package ru.lorveren.moretv.modules.filteredProjects

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.elbenia.mobile.databinding.FragmentFilteredProjectsBinding

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostFragment
import ru.lorveren.moretv.modules.category.FiltersNavigationEvent
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.ui.BaseFragment

class FilteredProjectsFragment : BaseFragment<FilteredProjectsBone>(), KodeinGlobalAware {

    /**
     * Built on first access in onViewCreated, when requireContext is valid, and kept across view
     * recreation. Binding the last items asks the bone for the next page; only Success items react
     * to clicks.
     */
    val filteredProjectsAdapter: FilteredProjectAdapter by lazy {
        val isTablet = isTablet(requireContext())
        FilteredProjectAdapter(
            isTablet,
            onItemClick = {
                if (it is FilteredProjectLoadingState.Success) {
                    bone.onItemSelect(it.projectCard)
                }
            },
            onLastItemsBinds = {
                bone.loadNextPage()
            }
        )
    }

    val appliedFiltersAdapter: AppliedFiltersAdapter by lazy {
        AppliedFiltersAdapter(
            onItemClick = {
                bone.appliedFilterClicked(it)
            }
        )
    }

    private var _binding: FragmentFilteredProjectsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding get() = _binding!!

    companion object

    /**
     * Maps the display width in dp to a span count. Example: 1080 px at density 2.625 gives 411.4
     * dp, truncated to 411, which falls in 375..599 and yields 3 columns.
     */
    fun updateConfiguration(): Int {
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density: Float = resources.displayMetrics.density
        val dpWidth = outMetrics.widthPixels / density

        return when (dpWidth.toInt()) {
            in 0..374 -> { //  very little screen size / scale 2
                2
            }
            in 375..599 -> { //  little screen size / phones / baseline [scale: 3]
                3
            }
            in 600..819 -> { // medium screen size / tablets / big phones / scale: 4
                4
            }
            in 820..1023 -> { // medium screen size / tablets / big phones / scale: 5
                5
            }
            in 1024..1193 -> { // big screen size / tablets / big phones / scale: 6
                6
            }
            else -> { //  big screen size / tablets / big phones / scale: 7
                7
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilteredProjectsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Swaps in a new GridLayoutManager with the recomputed span count. The first fully visible
     * position is read from the old manager beforehand so the new one scrolls back to it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var index: Int? = null

        (binding.rvFilteredProjects.layoutManager as? GridLayoutManager)?.let {
            index = it.findFirstCompletelyVisibleItemPosition()
        }

        binding.rvFilteredProjects.layoutManager = GridLayoutManager(activity, updateConfiguration()).apply {
            index?.let { scrollToPosition(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { goBack(bone) }
        binding.toolbar.applyStatusBarOffset()

        // This key must match the one passed to FiltersHostFragment.newInstance below. Any result
        // from the dialog reloads the list.
        childFragmentManager.setFragmentResultListener("FILTERS_REQUEST_KEY", viewLifecycleOwner) { _, _ ->
            bone.reloadFilteredProjects()
        }

        binding.ivFilterIcon.setOnClickListener {
            bone.openFilters()
        }

        binding.rvFilteredProjects.layoutManager = GridLayoutManager(activity, updateConfiguration())

        binding.rvFilteredProjects.adapter = filteredProjectsAdapter
        binding.rvAppliedFilters.adapter = appliedFiltersAdapter

        bone.filteredProjectsState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            filteredProjectsAdapter.submitList(it.projects)
            appliedFiltersAdapter.submitList(it.filters)
            binding.rvAppliedFilters.visibility = if(it.filters.isEmpty()) View.GONE else View.VISIBLE
            binding.toolbar.title = it.category
            // The spinner shows only while nothing is listed yet, so paging with items on screen
            // keeps it hidden.
            binding.pbLoading.visibility = if(it.isLoading && it.projects.isEmpty()) View.VISIBLE else View.GONE
        }
        bone.filtersNavigationEvents.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) { event ->
            if (event is FiltersNavigationEvent.OpenFiltersDialog) {
                val fm = childFragmentManager
                // The tag lookup keeps a second filters dialog from being stacked if the event
                // arrives while one is showing.
                if (fm.findFragmentByTag(FiltersHostFragment.TAG) == null) {
                    FiltersHostFragment.newInstance("FILTERS_REQUEST_KEY")
                        .show(fm, FiltersHostFragment.TAG)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? RootActivity)?.systemUiController?.makeStatusBarTransparent()
    }

    /**
     * Undoes what onResume set: hides the keyboard and restores the status bar.
     */
    override fun onPause() {
        super.onPause()
        context?.hideKeyboard()
        (activity as? RootActivity)?.systemUiController?.restoreStatusBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view alive.
        _binding = null
    }
}
