/*
 * Shows search results in three sections (people in a horizontal row, digests in a horizontal row,
 * projects in a grid), all filled from the bone's searchState. In onViewCreated the adapters and
 * layout managers are built first, and only then are the subscription and search flows collected,
 * because both collectors write into those adapters. The project grid's column count and poster
 * height come from the window size, and they are recomputed when the orientation changes. When the
 * search text changes, all three lists scroll back to their first item.
 */
package ru.lorveren.moretv.modules.search

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbenia.mobile.databinding.FragmentSearchResultBinding
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.SearchResult
import ru.lorveren.moretv.core.extensions.preparePersonItemLinearSize
import ru.lorveren.moretv.core.extensions.prepareProjectItemGridSize
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalMarginStartItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalStartEndItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalTopMarginItemDecorator
import ru.lorveren.moretv.modules.search.person.SearchResultAllPersonsBone
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.ui.recycler.adapters.DigestsAdapter
import ru.lorveren.moretv.ui.recycler.adapters.PersonAdapter
import ru.lorveren.moretv.ui.recycler.adapters.ProjectGridAdapter
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister
import ru.lorveren.moretv.ui.recycler.managers.FixedItemLinearLayoutManger

class SearchResultFragment :
    BaseFragment<SearchResultBone>(),
    ScrollableToTop,
    OnItemClickLister {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentSearchResultBinding? = null
    private val binding get() = _binding!!

    /**
     * Read lazily from resources, so the first read has to happen while the fragment is attached.
     * It is used for start/end and top margins and for the grid's outer edges.
     */
    private val itemStartEndOrTopMargin by lazy {
        resources.getDimensionPixelSize(com.elbenia.mobile.R.dimen.dp16)
    }
    private val itemMargin by lazy { resources.getDimensionPixelSize(com.elbenia.mobile.R.dimen.dp8) }

    private val digestsAdapter by lazy { DigestsAdapter(this) }
    private lateinit var personAdapter: PersonAdapter
    private lateinit var projectsGridAdapter: ProjectGridAdapter

    /**
     * Holds the grid's contents: the first person's projects followed by the result's projects.
     * The same list is cleared and refilled on every update.
     */
    private val searchProjects = mutableListOf<ProjectCard>()

    /**
     * The last search text that triggered a scroll reset. It is compared in updateResults so that
     * an update with the same text keeps the current scroll positions.
     */
    private var searchString: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchResultBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the starting orientation so that onConfigurationChanged can tell whether the
        // orientation really changed.
        bone.orientation = resources.configuration.orientation

        val isTablet = requireContext().isTablet()
        // The person item size is computed once here; only the project grid is rebuilt on
        // rotation.
        val personRowItems = requireActivity().windowManager.preparePersonItemLinearSize(isTablet)
        personAdapter = PersonAdapter(this)
        binding.rvPersonsResult.apply {
            layoutManager = FixedItemLinearLayoutManger(
                context = requireContext(),
                customWidth = personRowItems.width,
                customHeight = personRowItems.height,
                orientation = RecyclerView.HORIZONTAL
            )
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(HorizontalStartEndItemDecorator(itemStartEndOrTopMargin))
            addItemDecoration(HorizontalTopMarginItemDecorator(itemStartEndOrTopMargin))
            addItemDecoration(HorizontalMarginStartItemDecorator(itemMargin))
            adapter = personAdapter
        }

        binding.rvDigestsResult.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(HorizontalStartEndItemDecorator(itemStartEndOrTopMargin))
            addItemDecoration(HorizontalTopMarginItemDecorator(itemStartEndOrTopMargin))
            addItemDecoration(HorizontalMarginStartItemDecorator(itemMargin))
            adapter = digestsAdapter
        }

        val projectGridItems = requireActivity().windowManager.prepareProjectItemGridSize(
            startEndMargin = itemStartEndOrTopMargin,
            itemMargin = itemMargin,
        )
        projectsGridAdapter = ProjectGridAdapter(
            listener = this,
            isTablet = requireContext().isTablet(),
            hasSubscription = bone.hasSubscriptionState.value,
            posterHeight = projectGridItems.height
        )
        binding.rvProjectsResult.apply {
            layoutManager = GridLayoutManager(requireContext(), projectGridItems.columns)
            itemAnimator = DefaultItemAnimator()
            // The gaps between cells use itemMargin and itemStartEndOrTopMargin, and the grid gets
            // itemStartEndOrTopMargin on all four outer edges.
            addItemDecoration(
                SpacingItemDecoration(
                    Spacing(
                        itemMargin,
                        itemStartEndOrTopMargin,
                        Rect(
                            itemStartEndOrTopMargin,
                            itemStartEndOrTopMargin,
                            itemStartEndOrTopMargin,
                            itemStartEndOrTopMargin
                        )
                    )
                )
            )
            adapter = projectsGridAdapter
        }

        binding.tvResultAllPersons.setOnClickListener {
            bone.show(SearchResultAllPersonsBone())
        }

        // Runs only while the view is at least STARTED and is cancelled with the view's lifecycle
        // scope. It must start after projectsGridAdapter is assigned, because updateProStatus uses
        // it.
        bone.hasSubscriptionState
            .onEach { hasSubscription ->
                updateProStatus(hasSubscription = hasSubscription)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // States with empty or null text, or with a null result, are dropped, so the screen keeps
        // its previous results. This filter is what makes the !! in onEach hold.
        bone.searchState
            .filter { (searchText, searchResult) ->
                !searchText.isNullOrEmpty() && searchResult != null
            }
            .onEach { (searchText, searchResult) ->
                updateResults(searchString = searchText!!, result = searchResult!!)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other configuration changes leave the lists alone; only a real orientation change
        // rebuilds the grid.
        if (bone.orientation != newConfig.orientation) {
            bone.orientation = newConfig.orientation
            updateRecyclerView()
        }
    }

    override fun onItemClick(item: Any) {
        // One handler serves all three adapters, so the item may be a person, a digest or a
        // project, and the bone decides what to open.
        bone.onItemSelect(item)
    }

    override fun scrollToTop() {
        // Scrolls the outer scroll container that holds all three sections.
        binding.scrollSearchResult.smoothScrollTo(0, 0, 200 /* 0.2 sec*/)
    }

    private fun updateRecyclerView() {
        // Captured before the layout manager is replaced, because a new manager starts from the
        // top.
        val currentPosition =
            (binding.rvProjectsResult.layoutManager as GridLayoutManager?)?.findFirstCompletelyVisibleItemPosition()

        // The column count and poster height are recalculated for the new window width, so turning
        // to landscape can give more columns.
        val projectGridItems = requireActivity().windowManager.prepareProjectItemGridSize(
            startEndMargin = itemStartEndOrTopMargin,
            itemMargin = itemMargin,
        )
        // A new manager is installed so that the grid uses the new column count.
        binding.rvProjectsResult.layoutManager = GridLayoutManager(
            requireContext(),
            projectGridItems.columns
        )
        // Keeps poster heights consistent with the new cell width.
        projectsGridAdapter.updatePosterHeight(projectGridItems.height)

        if (currentPosition != null) {
            binding.rvProjectsResult.scrollToPosition(currentPosition)
        }
    }

    private fun updateProStatus(hasSubscription: Boolean) {
        projectsGridAdapter.updateSubscription(hasSubscription = hasSubscription)
    }

    private fun updateResults(searchString: String, result: SearchResult) {
        // Worked example: if persons is [A, B] and A has projects p1 and p2, and projects is [p3],
        // the grid shows p1, p2, p3. Projects of B are never added.
        searchProjects.clear()
        if (!result.persons.isNullOrEmpty()) {
            result.persons!![0].personProjects()?.let { searchProjects.addAll(it) }
        }
        result.projects?.let { searchProjects.addAll(it) }
        projectsGridAdapter.updateData(list = searchProjects)
        // toMutableList hands the adapter a new list object on every update.
        digestsAdapter.submitList(result.digests?.toMutableList())
        personAdapter.updateData(list = result.persons)

        // Each section is shown only when it has content. The projects section follows the
        // combined list, so it can appear even when result.projects is null, as long as the first
        // person has projects.
        binding.layoutPersonResult.setVisibleOrGone(!result.persons.isNullOrEmpty())
        binding.layoutDigestsResult.setVisibleOrGone(!result.digests.isNullOrEmpty())
        binding.layoutProjectResult.setVisibleOrGone(searchProjects.isNotEmpty())

        // For example, going from "cat" to "cats" scrolls every list back to the start, while a
        // second update for "cat" keeps the current positions.
        if (this.searchString != searchString) {
            binding.rvProjectsResult.scrollToPosition(0)
            binding.rvDigestsResult.scrollToPosition(0)
            binding.rvPersonsResult.scrollToPosition(0)
            this.searchString = searchString
        }
    }
}
