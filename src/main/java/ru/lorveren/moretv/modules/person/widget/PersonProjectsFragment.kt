/*
 * Shows a person's projects in a grid whose column count and poster height are computed from the
 * window size, with placeholder cards until the first list arrives. onViewCreated records the
 * orientation on the bone, builds both adapters with the same computed height, attaches the
 * placeholder adapter, then collects three bone flows while the view is at least STARTED. Each
 * project list goes to the real adapter, which replaces the placeholders, the subscription flag is
 * passed on to it, and the name becomes the toolbar title. An orientation change recomputes the
 * grid and both adapters' heights, and clicking an item that carries a project id opens that
 * project's bone.
 */
package ru.lorveren.moretv.modules.person.widget

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPersonProjectsBinding
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.core.extensions.prepareProjectItemGridSize
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.ui.recycler.adapters.ProjectGridAdapter
import ru.lorveren.moretv.ui.recycler.adapters.ProjectShimmerAdapter
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class PersonProjectsFragment : BaseFragment<PersonProjectsBone>(
    R.layout.fragment_person_projects
), OnItemClickLister {

    companion object {
        /**
         * Number of placeholder cards shown before the real list arrives.
         */
        const val MAX_PROJECTS_IN_SHIMMER = 20
    }

    private val binding: FragmentPersonProjectsBinding by viewBinding(CreateMethod.BIND)
    private val itemStartEndMargin by lazy { resources.getDimensionPixelSize(R.dimen.dp16) }
    private val itemMargin by lazy { resources.getDimensionPixelSize(R.dimen.dp8) }

    private lateinit var adapter: ProjectGridAdapter
    private lateinit var shimmerAdapter: ProjectShimmerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored on the bone so onConfigurationChanged can compare it with the new orientation and
        // rebuild the grid only when the orientation really changed.
        bone.orientation = resources.configuration.orientation

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        addNavigationToToolbar(binding.toolbar, ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white)
        binding.toolbar.applyStatusBarOffset()

        // Columns and poster height both depend on the current window size and the two margins, so
        // updateRecyclerView repeats this call after a rotation.
        val gridSize = requireActivity().windowManager.prepareProjectItemGridSize(
            itemStartEndMargin,
            itemMargin
        )

        val gridLayoutManager = GridLayoutManager(requireContext(), gridSize.columns)

        shimmerAdapter = ProjectShimmerAdapter(MAX_PROJECTS_IN_SHIMMER, gridSize.height)

        // The subscription flag is read once here from the flow's current value, and later changes
        // reach the adapter through updateSubscription.
        adapter = ProjectGridAdapter(
            listener = this@PersonProjectsFragment,
            isTablet = requireContext().isTablet(),
            hasSubscription = bone.hasSubscriptionState.value,
            posterHeight = gridSize.height
        )

        binding.rvPersonProjects.apply {
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()
            // The Rect puts itemStartEndMargin on all four outer edges of the grid, while the
            // first two values space the cells from each other.
            addItemDecoration(
                SpacingItemDecoration(
                    Spacing(
                        itemMargin,
                        itemStartEndMargin,
                        Rect(
                            itemStartEndMargin,
                            itemStartEndMargin,
                            itemStartEndMargin,
                            itemStartEndMargin
                        )
                    )
                )
            )
            // Placeholders are shown first, and showProjects swaps in the real adapter when the
            // first list arrives.
            adapter = shimmerAdapter
        }

        // Each collection stops when the view drops below STARTED and restarts when it returns,
        // and it is cancelled together with the view's lifecycle scope.
        bone.nameState
            .onEach(binding.toolbar::setTitle)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.projectListState
            .onEach(::showProjects)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.hasSubscriptionState
            .onEach(::updateSubscription)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other configuration changes that keep the orientation leave the grid as it is.
        if (bone.orientation != newConfig.orientation) {
            bone.orientation = newConfig.orientation
            updateRecyclerView()
        }
    }

    private fun showProjects(projects: List<PersonProjectCard>) {
        adapter.updateData(projects)
        // The adapter replaces the placeholders on the first emission and stays attached after
        // that.
        if (binding.rvPersonProjects.adapter !== adapter) {
            binding.rvPersonProjects.adapter = adapter
        }
    }

    private fun updateRecyclerView() {
        // This position is read before the layout manager is replaced, because the new manager
        // starts again from the top.
        val position = (binding.rvPersonProjects.layoutManager as GridLayoutManager?)
            ?.findFirstCompletelyVisibleItemPosition()

        val gridSize = requireActivity().windowManager.prepareProjectItemGridSize(
            itemStartEndMargin,
            itemMargin
        )

        // The column count is only given through the constructor here, so a new manager is built
        // for every new grid size.
        binding.rvPersonProjects.layoutManager =
            GridLayoutManager(requireContext(), gridSize.columns)

        shimmerAdapter.updateHeight(gridSize.height)
        adapter.updatePosterHeight(gridSize.height)

        // Scrolls back to the first fully visible item, so the user keeps their place after a
        // rotation.
        position?.let { binding.rvPersonProjects.scrollToPosition(it) }
    }


    private fun updateSubscription(hasSubscription: Boolean) {
        adapter.updateSubscription(hasSubscription)
    }

    override fun onItemClick(item: Any) {
        // Clicks on items without a project id are ignored.
        if (item is WithProjectId) {
            bone.show(ProjectBone(item.projectId))
        }
    }
}
