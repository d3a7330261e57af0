/*
 * Shows a catalog of projects for the bone's project type, with four filter buttons, a
 * clear-filters button and a scrolling grid. When the view is created, the buttons are wired up
 * first, and then the default grid is loaded only if no filters are selected. Each filter button
 * presents a CurrentFilerBone. Its callback relabels the buttons and replaces the grid with one
 * fed by a FilteredProjectsDataSource. That source reports back through onLoad, which drives the
 * progress bar, the result count, the empty state and resets. FiltersService holds the selected
 * filters and is shared by the buttons, the clear path and onBoneStateChange.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.current_filter.CurrentFilerBone
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.FilteredProjectsGrid
import ru.lorveren.moretv.androidtv.widgets.widgets.FilteredProjectCardsViewSource
import ru.lorveren.moretv.common.analytics.appmetrica.events.filters.ClearFiltersClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.filters.FilterButtonClickEvent
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.FiltersResponse
import ru.lorveren.moretv.common.models.FiltersResponse.FilterType
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.services.FiltersService
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.FilteredProjectsDataSource
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.databinding.FragmentCategoryBinding

class CategoryFragment :
    ShelfFragment<CategoryBone>(R.layout.fragment_category),
    KodeinGlobalAware,
    FocusHandler by FocusHandler.Default(),
    FilteredProjectsDataSource.FilteredProjectsLoadedListener {

    /**
     * Binds to the already inflated fragment_category view instead of inflating a new one.
     */
    private val binding: FragmentCategoryBinding by viewBinding(createMethod = CreateMethod.BIND)

    private val analyticService: AnalyticService by instance()
    private val filtersService: FiltersService by instance()

    /**
     * View id of the last clicked filter or clear control; while it is null, the focus holder
     * passes focus nowhere.
     */
    private var lastFocusedId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        refreshUI()
    }

    private fun setupViews() {
        with(binding) {
            // Computed once at setup, so every later click reports the screen as it was when the
            // view was created, even after filters change.
            val eventScreen = if (!filtersService.getFiltersAreClear()) "filter_results" else "catalog"

            genreFilterButton.setOnClickListener {
                showCurrentFilterFragment(FilterType.GENRES)
                analyticService.post(FilterButtonClickEvent(eventScreen))
                lastFocusedId = it.id
            }

            yearFilterButton.setOnClickListener {
                showCurrentFilterFragment(FilterType.RELEASE_YEAR)
                analyticService.post(FilterButtonClickEvent(eventScreen))
                lastFocusedId = it.id
            }

            countryFilterButton.setOnClickListener {
                showCurrentFilterFragment(FilterType.COUNTRIES)
                analyticService.post(FilterButtonClickEvent(eventScreen))
                lastFocusedId = it.id
            }

            accessibilityFilterButton.setOnClickListener {
                showCurrentFilterFragment(FilterType.SUBSCRIPTION_TYPE)
                analyticService.post(FilterButtonClickEvent(eventScreen))
                lastFocusedId = it.id
            }

            clearFiltersButton.setOnClickListener {
                clearFiltersUI()
                analyticService.post(ClearFiltersClickEvent())
                lastFocusedId = it.id
            }

            // passes focus back to the last clicked filter control
            focusHolderView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Looks up the id in the fragment's current view; if the id is not found, no
                    // focus is requested.
                    lastFocusedId?.let {
                        view?.findViewById<View>(it)?.requestFocus()
                    }
                }
            }
            // Safe call, because refreshUI runs after this and may be the first to assign a
            // layout.
            bone.layout?.handleFocuses = true

            // Labels the buttons from selections already stored in the service, so a recreated
            // view shows the earlier filters.
            updateFiltersUI()
        }
    }

    override val layoutView: WidgetLayoutView get() = binding.projectsGrid

    override fun refreshUI() {
        // Builds and fetches the default grid only when no filters are active and the grid is not
        // yet loaded; with active filters the current layout is left alone.
        if (filtersService.getFiltersAreClear() && !bone.gridLoaded) {
            super.refreshUI()
            bone.layout = RootLayout(CategoryBone.defaultGrid, bone.insets, bone.spacing)
            bone.fetchGrid()
        }
    }

    private fun showCurrentFilterFragment(filterType: FiltersResponse.FilterType) {
        // When the filter bone invokes this callback, the buttons are relabelled first and then a
        // filtered grid is requested.
        bone.present(CurrentFilerBone(bone.type, filterType) {
            updateFiltersUI()
            requestProjects()
        })
    }

    private fun requestProjects() {
        with(bone) {
            // Hides the old result views before the new data source reports anything.
            binding.nothingFoundViews.visibility = View.GONE
            binding.resultsTitle.visibility = View.GONE

            // A new data source is made for each request, and the fragment registers itself so
            // that onLoad receives that source's states.
            val datasource = FilteredProjectsDataSource(type)
            datasource.filterListener.addDelegate(this@CategoryFragment)

            // Assigning a new layout replaces the default grid with a single filtered grid of
            // project cards.
            layout = RootLayout(listOf(FilteredProjectsGrid(listOf(widget(datasource, FilteredProjectCardsViewSource)))))
        }
    }

    override fun onLoad(state: FilteredProjectsDataSource.FilteringState) {
        // States that arrive while the fragment is below STARTED are dropped, so the views are not
        // updated then.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            with(binding) {
                when (state) {
                    is FilteredProjectsDataSource.Loading -> {
                        filtersProgressBar.visibility = if (state.isActive) View.VISIBLE else View.GONE
                    }
                    is FilteredProjectsDataSource.Data -> {
                        // Marks the default grid as not loaded, so a later refreshUI with clear
                        // filters rebuilds it.
                        bone.gridLoaded = false
                        // if no projects found display error message
                        if (state.data.isNotEmpty()) {
                            nothingFoundViews.visibility = View.GONE
                            resultsTitle.visibility = View.VISIBLE
                            // The first count picks the plural form and the second fills the
                            // number; for example, 3 results gives the "few" or "other" form with
                            // 3 in the text.
                            resultsTitle.text = resources.getQuantityString(getQuantityStringResourceId(), state.data.size, state.data.size)
                        } else {
                            nothingFoundViews.visibility = View.VISIBLE
                        }
                    }
                    is FilteredProjectsDataSource.ClearFilters -> {
                        // A reset reported by the data source takes the same path as the clear
                        // button.
                        clearFiltersUI()
                    }
                }
            }
        }
    }

    private fun clearFiltersUI() {
        with(binding) {
            // Clears the stored selections before updateFiltersUI runs, so the buttons read empty
            // data and the clear button is hidden.
            filtersService.clearSelectedData()
            updateFiltersUI()
            resultsTitle.visibility = View.GONE
            clearFiltersButton.visibility = View.GONE
            nothingFoundViews.visibility = View.GONE
            // Reloads the default content in place of the filtered results.
            bone.fetchGrid()
        }
    }

    /**
     * Only these four project types have a result string; any other type throws once a non-empty
     * result arrives in onLoad.
     */
    private fun getQuantityStringResourceId(): Int = when (bone.type) {
        Project.ProjectType.MOVIE -> R.plurals.filter_found_movies
        Project.ProjectType.SERIES -> R.plurals.filter_found_series
        Project.ProjectType.SHOWS -> R.plurals.filter_found_shows
        Project.ProjectType.KIDS -> R.plurals.filter_found_cartoons
        else -> throw IllegalStateException("Unknown Project Type!")
    }

    private fun updateFiltersUI() {
        with(binding) {
            genreFilterButton.setDataSource(filtersService.getSelectedFilterData(FilterType.GENRES))
            yearFilterButton.setDataSource(filtersService.getSelectedFilterData(FilterType.RELEASE_YEAR))
            countryFilterButton.setDataSource(filtersService.getSelectedFilterData(FilterType.COUNTRIES))
            accessibilityFilterButton.setDataSource(filtersService.getSelectedFilterData(FilterType.SUBSCRIPTION_TYPE))

            clearFiltersButton.visibility = if (!filtersService.getFiltersAreClear()) View.VISIBLE else View.GONE
        }
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        super.widgetLayoutViewDidScroll(layoutView)
        // The nav bar is visible only at scroll position 0; a missing layout or scroll view
        // compares as false and hides it.
        binding.navBar.setVisibleOrGone(layoutView.layout?.scrollView?.scrollY == 0)
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        super.onBoneStateChange(state)

        // Runs on every state change, even when the fragment is not resumed.
        filtersService.clearIfNeed(bone.type)

        if (!isResumed) return
        // When this bone becomes primary while resumed, focus handling is turned back on and the
        // layout is redrawn.
        if (isResumed && bone.isPrimary) {
            bone.layout?.handleFocuses = true
            bone.layout?.invalidateLayout()
        }
    }
}
