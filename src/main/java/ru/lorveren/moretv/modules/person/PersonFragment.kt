/*
 * Shows a person's profile screen: a header with photo, names, date, roles and an expandable
 * biography, above a grid of the person's projects. The fragment collects its bone's state flows
 * (person, roles, projects, pro status) while the view is started and renders each emission into
 * the header or grid. UI state such as biography expansion, grid position and scroll offset is
 * written back to the bone on pause and on save, so it can be restored when the view is rebuilt.
 * On an orientation change the header is re-inflated, the person and roles are redrawn from the
 * bone's current values, and the grid is re-measured.
 */
package ru.lorveren.moretv.modules.person

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPersonBinding
import com.elbenia.mobile.databinding.ItemCastViewBinding
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.co.prnd.readmore.ReadMoreTextView
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.cast.R as CastR
import ru.lorveren.moretv.common.analytics.appmetrica.events.FilmographyEvent
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.models.Person
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.core.extensions.prepareProjectItemGridSize
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.modules.person.widget.PersonProjectsBone
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.ui.recycler.adapters.ProjectGridAdapter
import ru.lorveren.moretv.ui.recycler.adapters.ProjectShimmerAdapter
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class PersonFragment :
    BaseFragment<PersonBone>(R.layout.fragment_person),
    OnItemClickLister,
    KodeinGlobalAware {

    /**
     * Taken from saved state if present, otherwise from arguments; it is 0 when the chosen bundle
     * lacks the key and null when both bundles are null.
     */
    private var personId: Int? = null
    private val binding: FragmentPersonBinding by viewBinding(CreateMethod.BIND)
    private val analyticService: AnalyticService by instance()

    /**
     * Replaced by preparePersonInfo on creation and on each orientation change, so the view
     * getters below always read the current header.
     */
    private var personInfo: ItemCastViewBinding? = null

    private lateinit var adapter: ProjectGridAdapter
    private lateinit var shimmerAdapter: ProjectShimmerAdapter

    private val ivPerson: ImageView? get() = personInfo?.ivPerson
    private val tvPersonRole: TextView? get() = personInfo?.tvPersonRole
    private val tvPersonBiography: ReadMoreTextView? get() = personInfo?.tvPersonBiography
    private val tvPersonDate: TextView? get() = personInfo?.tvPersonDate
    private val tvPersonNameEng: TextView? get() = personInfo?.tvPersonNameEng

    private var personName: String? = null
    private val itemStartEndMargin by lazy { resources.getDimensionPixelSize(R.dimen.dp16) }
    private val itemMargin by lazy { resources.getDimensionPixelSize(R.dimen.dp8) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Stored so onConfigurationChanged can tell whether the orientation really changed.
        bone.orientation = resources.configuration.orientation
        personId = (savedInstanceState ?: arguments)?.getInt(ARG_PERSON_ID, 0)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        with(binding.appbar) {
            this@PersonFragment.addNavigationToToolbar(toolbar, CastR.drawable.ic_arrow_back_white)
            toolbar.applyStatusBarOffset()
        }

        // Must run before the flows are collected, because showPerson and showRoles write into the
        // header views and their safe calls would do nothing while personInfo is null.
        preparePersonInfo()

        // Column count and item height come from the window size, so they are computed again in
        // updateRecyclerView after rotation.
        val size = requireActivity().windowManager.prepareProjectItemGridSize(itemStartEndMargin, itemMargin)

        // adapters
        shimmerAdapter = ProjectShimmerAdapter(20, size.height)
        // Seeded with the current pro status so cards render correctly before the status flow
        // emits.
        adapter = ProjectGridAdapter(this, requireContext().isTablet(), bone.proStatusState.value, size.height)

        // setup recycler view
        with(binding.rvProjects) {
            layoutManager = GridLayoutManager(requireContext(), size.columns)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                SpacingItemDecoration(
                    Spacing(
                        itemMargin,
                        itemStartEndMargin,
                        Rect(itemStartEndMargin, itemStartEndMargin, itemStartEndMargin, itemStartEndMargin)
                    )
                )
            )
            // The 20-item shimmer placeholder stays attached until showProjects swaps in the real
            // adapter.
            adapter = shimmerAdapter
        }

        // Each collector is bound to the view lifecycle and runs only while STARTED, so emissions
        // are not drawn into a stopped or destroyed view.
        bone.proStatusState
            .onEach { updateProStatus(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // filterNotNull skips the empty person state; roles and projects are rendered even when
        // their lists are empty.
        bone.personState
            .filterNotNull()
            .onEach { showPerson(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.personRolesState
            .onEach { showRoles(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.personProjectsState
            .onEach { showProjects(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    /**
     * The status bar is restored before state is saved and before the superclass pauses.
     */
    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        saveState()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        personId?.let { outState.putInt(ARG_PERSON_ID, it) }
        // saveState reads the binding, so it is skipped when this call comes after the view has
        // been destroyed.
        if (view != null) saveState()
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a real orientation change rebuilds anything; other configuration changes leave the
        // layout as it is.
        if (bone.orientation != newConfig.orientation) {
            bone.orientation = newConfig.orientation
            with(binding) {
                // Posted to the frame's queue, so the header rebuild and redraw run after this
                // callback returns, while updateRecyclerView below runs at once.
                framePersonInfo.post {
                    preparePersonInfo()
                    bone.personState.value?.let { showPerson(it) }
                    showRoles(bone.personRolesState.value)
                }
            }
            updateRecyclerView()
        }
    }

    private fun saveState() {
        // False when the header is missing or the biography is collapsed.
        bone.isExpandedBiography = tvPersonBiography?.isExpanded == true
        bone.recyclerViewSavedState = binding.rvProjects.layoutManager?.onSaveInstanceState()
        // Stored as a pixel Y offset; showPerson scrolls back to it.
        bone.nestedScrollSavedState = binding.nestedScroll.scrollY
    }

    override fun onItemClick(item: Any) {
        when (item) {
            is WithProjectId -> {
                // personName is still null if no person has been shown yet, in which case an empty
                // name is sent.
                analyticService.post(FilmographyEvent(personName.orEmpty(), item.projectId))
                bone.show(ProjectBone(item.projectId))
            }
            is Int -> bone.show(PersonProjectsBone(item))
        }
    }

    private fun showPerson(person: Person) {

        with(binding) {

            appbar.toolbar.title = person.movieNameRus
            personName = person.movieNameRus

            // A null or empty photo skips the network load and sets the placeholder directly.
            if (!person.photo.isNullOrEmpty()) {
                ivPerson?.let { image ->
                    val imageLoader = Coil.imageLoader(image.context)
                    val request = ImageRequest.Builder(image.context)
                        .data(person.photo)
                        .target(image)
                        .crossfade(true)
                        .placeholder(R.drawable.ic_avatar_in_circle)
                        .transformations(CircleCropTransformation())
                        .build()
                    imageLoader.enqueue(request)
                }
            } else {
                ivPerson?.setImageResource(R.drawable.ic_avatar_in_circle)
            }

            tvPersonNameEng?.text = person.movieNameEng
            tvPersonDate?.text = person.formattedDate
            tvPersonBiography?.text = person.biography

            if (bone.isExpandedBiography) {
                // The 100 ms delay lets the newly set text take effect before the expansion saved
                // in the bone is reapplied.
                tvPersonBiography?.postDelayed({ tvPersonBiography?.expand() }, 100)
            }

            // Keeps the bone in step with user toggles, so a header rebuilt after rotation reopens
            // in the same state.
            tvPersonBiography?.changeListener = object : ReadMoreTextView.ChangeListener {
                override fun onStateChange(state: ReadMoreTextView.State) {
                    bone.isExpandedBiography = state == ReadMoreTextView.State.EXPANDED
                }
            }

            // Runs on every person emission, including the redraw after rotation, and smoothly
            // scrolls back to the saved offset after 300 ms.
            nestedScroll.postDelayed(
                {
                    bone.nestedScrollSavedState?.let { nestedScroll.smoothScrollTo(0, it) }
                }, 300
            )
        }
    }

    private fun showRoles(roles: List<String>) {
        // Joined with ", ", so ["Actor", "Director"] becomes "Actor, Director" and an empty list
        // clears the text.
        tvPersonRole?.text = roles.joinToString()
    }

    private fun showProjects(projects: List<PersonProjectCard>) {
        // The first emission replaces the shimmer adapter; later emissions set the same adapter
        // again after its data is updated.
        adapter.updateData(projects)
        with(binding) {
            rvProjects.adapter = adapter
        }
    }

    private fun updateProStatus(hasPro: Boolean) {
        adapter.updateSubscription(hasPro)
    }

    private fun updateRecyclerView() {
        // Read before the layout manager is replaced, because the new manager starts at the top of
        // the list.
        var firstPosition: Int? = (binding.rvProjects.layoutManager as GridLayoutManager?)?.findFirstCompletelyVisibleItemPosition()
        val size = requireActivity().windowManager.prepareProjectItemGridSize(itemStartEndMargin, itemMargin)
        with(binding.rvProjects) {
            layoutManager = GridLayoutManager(requireContext(), size.columns)
        }
        // Both adapters get the new height, so the shimmer also matches the new grid.
        adapter.updatePosterHeight(size.height)
        shimmerAdapter.updateHeight(size.height)
        firstPosition?.let { position ->
            binding.rvProjects.scrollToPosition(position)
        }
    }

    private fun preparePersonInfo() {
        // Inflated without a parent, then attached after removeAllViews, so the frame only ever
        // holds one header.
        personInfo = ItemCastViewBinding.inflate(LayoutInflater.from(requireContext()))
        binding.framePersonInfo.removeAllViews()
        binding.framePersonInfo.addView(personInfo?.root)
    }

    companion object {
        private const val ARG_PERSON_ID = "arg::person_id"

        /**
         * The id goes into arguments, where onViewCreated reads it when no saved state exists.
         */
        fun newInstance(personId: Int) = PersonFragment().apply { arguments = bundleOf(ARG_PERSON_ID to personId) }
    }
}
