/*
 * Shows a project's cast as a grid, filled from the bone's cast LiveData, with the toolbar title
 * taken from its project LiveData. The list's scroll state is stored on the bone as
 * recyclerViewSavedState, so it outlives this view. It is written when the fragment pauses or
 * saves state, and reapplied after each data update. Tapping a ShortCast logs an analytics event
 * and opens that person's screen.
 */
package ru.lorveren.moretv.modules.project.cast

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentProjectCastBinding
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.cast.presentation.castScreen.CastBone
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonEvent
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.models.ShortCast
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.person.presentation.personScreen.PersonBone
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class ProjectCastFragment :
    BaseFragment<ProjectCastBone>(R.layout.fragment_project_cast),
    KodeinGlobalAware,
    OnItemClickLister {

    companion object {
        private const val ARG_PROJECT_ID = "arg::project_id"

        /**
         * The given value is stored under ARG_PROJECT_ID, which onViewCreated reads back as the
         * project id.
         */
        fun newInstance(personId: Int) = ProjectCastFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PROJECT_ID, personId)
            }
        }
    }

    private val binding: FragmentProjectCastBinding by viewBinding(CreateMethod.BIND)
    private var projectId: Int? = null
    private val analyticService: AnalyticService by instance()
    private val adapter by lazy { ProjectCastAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A saved bundle takes precedence over the arguments. A missing key yields 0, and
        // projectId stays null only when both bundles are null.
        projectId = (savedInstanceState ?: arguments)?.getInt(ARG_PROJECT_ID, 0)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        addNavigationToToolbar(
            binding.appbar.toolbar,
            ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white
        )

        binding.appbar.toolbar.applyStatusBarOffset()
        val columns = resources.getInteger(R.integer.cast_grid_items)
        val row = resources.getInteger(R.integer.cast_grid_row)

        val layoutManager = GridLayoutManager(requireContext(), columns)

        // Items of view type 0 take the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For other view types, an item takes `row` spans out of `columns`. For example, with
            // 3 columns and a row value of 1, three such items share a line.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> columns
                    else -> row
                }
            }
        }

        val castItemMarginStartEnd =
            resources.getDimensionPixelSize(R.dimen.cast_grid_item_start_end_margin)
        val castItemMargin = resources.getDimensionPixelSize(R.dimen.cast_grid_item_margin)

        with(binding.rvCast) {
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            // Adds a spacing decoration with margins between items and the same start/end margin
            // inset on all four outer edges of the grid.
            addItemDecoration(
                SpacingItemDecoration(
                    Spacing(
                        castItemMargin,
                        castItemMarginStartEnd,
                        Rect().apply {
                            left = castItemMarginStartEnd
                            right = castItemMarginStartEnd
                            top = castItemMarginStartEnd
                            bottom = castItemMarginStartEnd
                        }
                    )
                )
            )
            adapter = this@ProjectCastFragment.adapter
        }

        // Every emission replaces the adapter data and then re-applies the stored scroll state.
        bone.castLiveData.observe(viewLifecycleOwner) { updateCast(it) }

        bone.projectLiveData.observe(viewLifecycleOwner) { project ->
            binding.appbar.toolbar.title = project.title
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController()
            .makeStatusBarTransparent()
    }

    override fun onPause() {
        super.onPause()
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        // Saving on pause keeps the bone's scroll state current before the view can be destroyed.
        saveState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        projectId?.let { outState.putInt(ARG_PROJECT_ID, it) }
        // Binding needs a live view, and onSaveInstanceState can run after the view is gone, so
        // the scroll state is only captured while the view exists.
        if (view != null) saveState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Replaces this screen with a fresh CastBone for the same project, so the new
        // configuration's resources, such as the column count, take effect. Nothing happens if
        // either the parent bone or projectId is null.
        bone.parentBone?.also {
            projectId?.also { id ->
                bone.goBack()
                it.show(CastBone(id))
            }
        }
    }

    override fun onItemClick(item: Any) {
        when (item) {
            is ShortCast -> {
                // A null name is sent as an empty string, and "all_cast" marks the screen the
                // event came from.
                analyticService.post(PersonEvent(item.name ?: "", bone.projectId, "all_cast"))
                bone.show(PersonBone(item.personId))
            }
        }
    }

    private fun updateCast(cast: List<ItemCast>) {
        adapter.updateData(cast)
        val parcelable = bone.recyclerViewSavedState
        // The restore runs after updateData so the layout manager has items to position against.
        binding.rvCast.layoutManager?.onRestoreInstanceState(parcelable)
    }

    private fun saveState() {
        // Stores null if the list has no layout manager.
        bone.recyclerViewSavedState = binding.rvCast.layoutManager?.onSaveInstanceState()
    }
}
