/*
 * Runs the onboarding step where the user picks at least five liked projects from a grid before
 * moving on to the root screen. When the view is created, it asks the view model to load projects
 * on the IO dispatcher. It collects `chooseProjectsList` into `updateProjectList`, which restores
 * previously saved ids from settings and fills the adapter. Each card tap toggles the project in
 * `likedProjects`, reports a like or reset to the view model, refreshes the counter and button,
 * and saves the ids to settings as a colon-joined string. The same save also runs in `onPause`.
 */
package ru.lorveren.moretv.onboarding.ui.chooseProjects

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.getChosenLikeProjects
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.setChosenLikeProjects
import ru.lorveren.moretv.common.extensions.setShowChooseProjects
import ru.lorveren.moretv.common.extensions.setShowOnBoarding
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.onboarding.R
import ru.lorveren.moretv.onboarding.databinding.FragmentChooseProjectBinding
import ru.lorveren.moretv.onboarding.ui.adapter.ChooseProjectsAdapter
import ru.lorveren.moretv.onboarding.ui.adapter.ChooseProjectsListener
import ru.lorveren.moretv.onboarding.ui.onboardingDialog.OnBoardingDialog

/**
 * Acts as the adapter's listener, so card taps come back through `onProjectCardClick`.
 */
class ChooseProjectsFragment : Fragment(R.layout.fragment_choose_project), KoinComponent, ChooseProjectsListener {
    private val binding by viewBinding<FragmentChooseProjectBinding>(createMethod = CreateMethod.BIND)
    private val appSettingsService by inject<AppSettingsService>()
    private val viewModel by viewModel<ChooseProjectsViewModel>()
    private val chooseProjectsAdapter = ChooseProjectsAdapter(this)
    /**
     * Holds the latest list from the view model and stays empty until the first emission;
     * `onPause` checks it so a screen that never loaded does not overwrite the saved selection
     * with an empty string.
     */
    private var projectList: List<ProjectCard> = emptyList()

    /**
     * Only `updateProjectList` changes this flag, and the choose button ignores clicks while it is
     * false.
     */
    private var chooseBtnEnabled: Boolean = false

    /**
     * Rebuilt by `saveLikedProjects`, for example liked ids 3 and 7 give "3:7:" with a trailing
     * separator.
     */
    var chosenProjectsIds: String = ""
    /**
     * This set drives the counter and what gets saved; taps change it directly.
     */
    private val likedProjects = mutableSetOf<ProjectCard>()
    /**
     * Filled only by `restoreLikedProjects` and passed to the adapter as the initial selection;
     * card taps do not update it.
     */
    private val likedProjectsIds = mutableSetOf<Int>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout manager only on a real orientation change, compared against the
        // value kept in the view model.
        if (newConfig.orientation != viewModel.currentOrientation) {
            viewModel.currentOrientation = newConfig.orientation
            binding.eventListRecycler.layoutManager =
                createGridLayoutManager(binding.eventListRecycler.context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.postChooseProjectsEvent("liked_show", null)
        viewModel.currentOrientation = resources.configuration.orientation
        with(binding) {
            eventsScroll.applyStatusBarOffset()
            eventListRecycler.layoutManager = createGridLayoutManager(eventListRecycler.context)
            eventListRecycler.adapter = chooseProjectsAdapter
            // The loaded list is not returned here; it arrives through the `chooseProjectsList`
            // collection set up at the end of this method.
            getProjectsData()
            chooseProjectClose.setOnClickListener {
                viewModel.postChooseProjectsCloseEvent()
                showCloseDialog()
            }
            chooseBtn.setOnClickListener {
                // Until at least `MIN_CHOOSE_PROJECTS` are liked, the click only reaches this
                // check and does nothing.
                if (chooseBtnEnabled) {
                    viewModel.postChooseProjectsDoneEvent()
                    startRoot()
                }
            }
        }
        viewModel.chooseProjectsList.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope, ::updateProjectList)
    }

    private fun startRoot() {
        val intent = Intent(activity, Class.forName(ROOT_ACTIVITY))
        startActivity(intent)
        appSettingsService.setShowOnBoarding(value = true)
        setShowChooseProjects(appSettingsService = appSettingsService, value = true)
        // Clearing this set matters because finishing the activity triggers `onPause`, which would
        // otherwise write the liked ids back into settings right after they are reset below.
        likedProjects.clear()
        appSettingsService.setChosenLikeProjects("")
        activity?.finish()
    }

    internal fun updateProjectList(list: List<ProjectCard>) {
        projectList = list
        // An empty list leaves the grid untouched but still hides the progress layout below.
        if (list.isNotEmpty()) {
            // Runs on each non-empty emission; both targets are sets, so repeated restores do not
            // duplicate entries.
            if (appSettingsService.getChosenLikeProjects().isNotBlank()) {
                restoreLikedProjects()
            }
            binding.eventsScroll.visibility = View.VISIBLE
            chooseProjectsAdapter.setItems(projectList, likedProjectsIds.toList())
        }
        binding.progressLayout.visibility = View.INVISIBLE
        // Posted so the scroll to the top runs after the new items are laid out.
        binding.eventsScroll.post {
            binding.eventsScroll.scrollTo(0, 0)
        }
    }

    private fun sendLikeEvent(value: String, projectId: Int) {
        viewModel.postLikeProjectsEvent(
            projectId,
            "like",
            value
        )
    }

    private fun restoreLikedProjects() {
        // For example "3:7:" splits into "3", "7" and an empty piece; the blank check skips the
        // empty piece. A non-numeric piece would make `toInt` throw.
        appSettingsService
            .getChosenLikeProjects()
            .split(SPLITTER)
            .forEach {
                if (it.isNotBlank()) {
                    likedProjectsIds.add(it.toInt())
                    // An id with no matching card in `projectList` stays in `likedProjectsIds` for
                    // the adapter but is not counted toward the minimum.
                    projectList.firstOrNull { project -> project.id == it.toInt() }
                        ?.let { project -> likedProjects.add(project) }
                }
            }
        // The counter is set here only after a restore; with nothing saved, the title and button
        // keep their layout state until the first tap.
        updateCountProject()
    }

    private fun updateCountProject() {
        val size = likedProjects.size
        // Example: with 2 liked, 5 - 2 = 3 picks the plural form and fills in the count 3.
        if (likedProjects.size < MIN_CHOOSE_PROJECTS) {
            binding.chooseProjectTitleBottom.text =
                resources.getQuantityString(
                    R.plurals.chooseProjects,
                    MIN_CHOOSE_PROJECTS - size,
                    MIN_CHOOSE_PROJECTS - size
                )
            binding.chooseBtn.background =
                ContextCompat.getDrawable(
                    binding.chooseBtn.context,
                    R.drawable.restoration_button_background
                )
            binding.chooseBtn.alpha = 0.6f
            chooseBtnEnabled = false
        } else {
            // A fixed literal is used here instead of a string resource.
            binding.chooseProjectTitleBottom.text = "Отличный выбор!"
            binding.chooseBtn.background =
                ContextCompat.getDrawable(
                    binding.chooseBtn.context,
                    R.drawable.circle_corner_blue_button_14dp
                )
            binding.chooseBtn.alpha = 1.0f
            chooseBtnEnabled = true
        }
    }

    private fun saveLikedProjects() {
        // The stored string is rebuilt in full from `likedProjects` so that unliked projects drop
        // out.
        appSettingsService.setChosenLikeProjects("")
        chosenProjectsIds = ""
        likedProjects.forEach {
            chosenProjectsIds += "${it.id}$SPLITTER"
        }
        appSettingsService.setChosenLikeProjects(chosenProjectsIds)
    }

    private fun likeProject(impressionType: ImpressionsType, projectId: Int) {
        viewModel.addLike(impressionType, projectId)
    }

    override fun onPause() {
        if (projectList.isNotEmpty()) saveLikedProjects()
        super.onPause()
    }

    /**
     * The like or reset sent to the view model uses `data.id`, while the analytics event uses
     * `data.projectId`.
     */
    override fun onProjectCardClick(data: ProjectCard) {
        if (likedProjects.contains(data)) {
            likedProjects.remove(data)
            likeProject(ImpressionsType.reset, data.id)
            sendLikeEvent("unlike", data.projectId)
        } else {
            likedProjects.add(data)
            likeProject(ImpressionsType.like, data.id)
            sendLikeEvent("like", data.projectId)
        }
        updateCountProject()
        // The selection is saved on every tap, not only in `onPause`.
        saveLikedProjects()
    }

    private fun showCloseDialog() {
        // Checking the tag keeps repeated taps from stacking a second dialog.
        if (childFragmentManager.findFragmentByTag(OnBoardingDialog.TAG) == null) {
            OnBoardingDialog.newInstance().show(childFragmentManager, OnBoardingDialog.TAG)
        }
    }

    private fun getProjectsData() {
        // The progress layout is shown on the main thread before the load is moved to the IO
        // dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.progressLayout.visibility = View.VISIBLE
            withContext(Dispatchers.IO) {
                viewModel.getChooseProjects()
            }
        }
    }

    private fun createGridLayoutManager(context: Context): GridLayoutManager {
        // Three columns are used only on a tablet in landscape; in every other case the grid has
        // two.
        val spanCount = if (context.isTablet() && context.isLandscape()) {
            PROJECT_GRID_SPAN_COUNT_LANDSCAPE
        } else {
            PROJECT_GRID_SPAN_COUNT_DEFAULT
        }
        return GridLayoutManager(context, spanCount)
    }

    companion object {
        // Root screen class, loaded by name
        private const val ROOT_ACTIVITY = "ru.lorveren.moretv.navigation.RootActivity"
        private const val MIN_CHOOSE_PROJECTS = 5
        private const val PROJECT_GRID_SPAN_COUNT_DEFAULT = 2
        private const val PROJECT_GRID_SPAN_COUNT_LANDSCAPE = 3
        private const val SPLITTER = ":"
        fun newInstance(): ChooseProjectsFragment {
            return ChooseProjectsFragment()
        }
    }
}
