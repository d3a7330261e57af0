/*
 * Shows the options of one filter category as a focusable TV list and lets the user pick one. When
 * the view is created, the list is set up and a background request fetches fresh filters built
 * from the bone's project type. On success the shared filters service is updated, and the adapter
 * gets the category's options and its current selection. On failure a toast appears and the screen
 * closes. A pick logs an analytics event for genres, countries or release years, stores the
 * choice, runs the bone's callback and navigates back.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.current_filter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.TvLayoutManager
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.current_filter.adapter.FilterCategoryAdapter
import ru.lorveren.moretv.common.analytics.appmetrica.events.filters.FilterButtonCategoryEvent
import ru.lorveren.moretv.common.models.FiltersResponse
import ru.lorveren.moretv.common.modules.requests.AccurateFiltersRequest
import ru.lorveren.moretv.common.services.FiltersService
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentCurrentFilterBinding

class CurrentFilterFragment :
    BaseFragment<CurrentFilerBone>(R.layout.fragment_current_filter), KodeinGlobalAware {

    private val binding by viewBinding<FragmentCurrentFilterBinding>(CreateMethod.BIND)

    /**
     * Created on first use in setupViews; the click handler reads bone and the services only when
     * an item is picked.
     */
    private val adapter: FilterCategoryAdapter by lazy {
        FilterCategoryAdapter { data ->
            when (bone.categoryType) {
                FiltersResponse.FilterType.GENRES ->analyticService.post(
                    FilterButtonCategoryEvent(
                        "choose_GENRES",
                        data.label
                    )
                )
                FiltersResponse.FilterType.COUNTRIES ->analyticService.post(
                    FilterButtonCategoryEvent(
                        "choose_COUNTRIES",
                        data.label
                    )
                )
                FiltersResponse.FilterType.RELEASE_YEAR ->analyticService.post(
                    FilterButtonCategoryEvent(
                        "choose_YEARS",
                        data.label
                    )
                )
                else -> Unit
            }
            // The choice is stored before the callback runs and the screen closes, so it is
            // already in filtersService at that point.
            filtersService.saveSelectedFilterData(bone.categoryType, data)
            bone.filterSelectedCallback()
            bone.goBack()
        }
    }

    private val analyticService: AnalyticService by instance()
    private val filtersService: FiltersService by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            filtersList.apply {
                layoutManager = TvLayoutManager(requireContext())
                adapter = this@CurrentFilterFragment.adapter
                // With FOCUS_AFTER_DESCENDANTS, the list itself takes focus only when none of its
                // items will.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                isFocusable = true
                clipChildren = false
                focusPosition = 0
            }
            binding.filtersList.focusPosition = 0
            binding.filtersList.requestFocus()
        }

        loadMoreAccurateFilters()
    }

    /**
     * Runs on Main so the progress bar and adapter can be touched, with only the request moved to
     * IO; lifecycleScope cancels it when the fragment's lifecycle ends.
     */
    private fun loadMoreAccurateFilters() = lifecycleScope.launch(Dispatchers.Main) {
        binding.composeFiltersProgressBar.isVisible = true

        // getOrNull turns a failed request into null, which the check below treats the same as an
        // empty result.
        val filters = withContext(Dispatchers.IO) {
            AccurateFiltersRequest("tv").read(
                parameters = filtersService.generateFiltersMap(
                    bone.type
                )
            ).getOrNull()
        }

        binding.composeFiltersProgressBar.isGone = true

        // A null response, null data or empty data all count as failure and lead to the toast and
        // goBack branch.
        if(filters != null && filters.data != null && !filters.data!!.isEmpty()){
            filtersService.setFilters(filters)
            adapter.updateItems(
                titles = filtersService.getSourceData(bone.categoryType),
                selectedFilterData = filtersService.getSelectedFilterData(bone.categoryType)
            )
        } else {
            Toast.makeText(context, R.string.error_message_unknown, Toast.LENGTH_LONG).show()
            bone.goBack()
        }
    }
}
