/*
 * Shows a grid of projects for one compilation. A shimmer placeholder adapter fills the list until
 * the bone's projects flow delivers a non-empty list, and then the real grid adapter is swapped
 * in. Column count and item height come from the window size and the two margins, and they are
 * recomputed when the orientation changes, keeping the first fully visible item in view. A second
 * flow pushes subscription status into the grid adapter.
 */
package ru.lorveren.moretv.modules.compilation

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentCompilationProjectsBinding
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.models.WidgetProjects
import ru.lorveren.moretv.core.extensions.prepareProjectItemGridSize
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.ui.recycler.adapters.ProjectGridAdapter
import ru.lorveren.moretv.ui.recycler.adapters.ProjectShimmerAdapter
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

/**
 * Grid item clicks come back through OnItemClickLister and are forwarded unchanged to the bone.
 */
class ProjectsCompilationFragment :
    BaseFragment<ProjectsCompilationBone>(R.layout.fragment_compilation_projects), OnItemClickLister {
    private val binding: FragmentCompilationProjectsBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: ProjectGridAdapter
    private lateinit var shimmerAdapter: ProjectShimmerAdapter

    /**
     * The outer margin is used both as grid padding and as input to the column and height
     * calculation.
     */
    private val itemStartEndMargin by lazy { resources.getDimensionPixelSize(R.dimen.dp16) }
    private val itemMargin by lazy { resources.getDimensionPixelSize(R.dimen.dp8) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bone keeps the current orientation so that onConfigurationChanged can tell a
        // rotation from other configuration changes.
        bone.orientation = resources.configuration.orientation

        setupToolbar()

        val gridSize = requireActivity().windowManager
            .prepareProjectItemGridSize(itemStartEndMargin, itemMargin)

        val layoutManager = GridLayoutManager(requireContext(), gridSize.columns)
        // Placeholder cells use the same height as real items, so the swap to real data does not
        // change the row height.
        shimmerAdapter = ProjectShimmerAdapter(MAX_PROJECTS_IN_SHIMMER, gridSize.height)
        // The subscription value is read once here, and later changes arrive through the
        // hasSubscriptionState collector below.
        adapter = ProjectGridAdapter(
            this@ProjectsCompilationFragment,
            requireContext().isTablet(),
            bone.hasSubscriptionState.value,
            gridSize.height
        )

        with(binding.rvCompilationProjects) {
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            // The Rect puts itemStartEndMargin on all four outer edges of the grid.
            addItemDecoration(
                SpacingItemDecoration(
                    Spacing(
                        itemMargin,
                        itemStartEndMargin,
                        Rect(itemStartEndMargin, itemStartEndMargin, itemStartEndMargin, itemStartEndMargin)
                    )
                )
            )

            // The shimmer is shown first, and showProjects replaces it with the real adapter.
            adapter = shimmerAdapter
        }

        with(bone) {
            // filterNotNull skips states with no projects yet, and flowWithLifecycle pauses
            // collection while the view lifecycle is below its active state.
            projectsState
                .filterNotNull()
                .onEach { showProjects(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            hasSubscriptionState
                .onEach { updateSubscription(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a change in orientation rebuilds the grid, so other configuration changes keep the
        // current layout.
        if (bone.orientation != newConfig.orientation) {
            bone.orientation = newConfig.orientation
            updateRecyclerView()
        }
    }

    override fun onItemClick(item: Any) = bone.onItemClick(item)

    private fun updateSubscription(hasSubscription: Boolean) {
        adapter.updateSubscription(hasSubscription)
    }

    private fun showProjects(widgetProjects: WidgetProjects) {
        binding.appbar.toolbar.title = widgetProjects.title
        // Null items leave the adapter data as it was, while an empty list is passed on but keeps
        // the shimmer attached.
        widgetProjects.items?.let {
            adapter.updateData(it)
        }

        // The adapter swap happens at most once. For example, an empty list keeps the shimmer, a
        // later list of 5 items swaps adapters, and further emissions only update data.
        val shouldUpdateAdapter = (widgetProjects.items?.isNotEmpty() ?: false) && binding.rvCompilationProjects.adapter is ProjectShimmerAdapter

        if (shouldUpdateAdapter) {
            binding.rvCompilationProjects.adapter = adapter
        }
    }

    private fun setupToolbar() {
        addNavigationToToolbar(binding.appbar.toolbar, R.drawable.ic_toolbar_arrow_back)
        binding.appbar.toolbar.applyStatusBarOffset()
    }

    private fun updateRecyclerView() {
        // The first fully visible position is saved because replacing the layout manager below
        // loses the scroll position.
        val scrollState = (binding.rvCompilationProjects.layoutManager as GridLayoutManager?)?.findFirstCompletelyVisibleItemPosition()
        val gridSize = requireActivity().windowManager
            .prepareProjectItemGridSize(itemStartEndMargin, itemMargin)
        // A new GridLayoutManager is needed because the column count can differ in the new
        // orientation.
        binding.rvCompilationProjects.layoutManager = GridLayoutManager(requireContext(), gridSize.columns)
        shimmerAdapter.updateHeight(gridSize.height)
        adapter.updatePosterHeight(gridSize.height)

        scrollState?.let {
            binding.rvCompilationProjects.scrollToPosition(it)
        }
    }

    companion object {
        const val MAX_PROJECTS_IN_SHIMMER = 20
    }
}
