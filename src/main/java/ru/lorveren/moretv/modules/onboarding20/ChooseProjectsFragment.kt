/*
 * Runs an onboarding screen where the user likes project cards until at least five are picked,
 * then moves on. Cards load on an IO coroutine under ProgressBone's lock and are shown in a grid
 * with two columns, or three on a tablet in landscape. Each tap toggles a card's like through
 * bone, posts an analytics event, refreshes the counter and rewrites the stored picks as a
 * ':'-separated id string, so a reload can restore them. The done button opens RootActivity, sets
 * the onboarding flags, clears the stored picks and finishes the activity.
 */
package ru.lorveren.moretv.modules.onboarding20

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbenia.mobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import kotlin.coroutines.CoroutineContext

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20.OnboardingChooseProjectsCloseEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20.OnboardingChooseProjectsDoneEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20.OnboardingChooseProjectsEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20.OnboardingLikeProjectsEvent
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.getChosenLikeProjects
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.setChosenLikeProjects
import ru.lorveren.moretv.common.extensions.setShowChooseProjects
import ru.lorveren.moretv.common.extensions.setShowOnBoarding
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.onboarding20.adapter.ChooseProjectsAdapter
import ru.lorveren.moretv.modules.onboarding20.adapter.ChooseProjectsListener
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.ProgressBone

class ChooseProjectsFragment : BaseFragment<ChooseProjectsBone>(), KodeinGlobalAware,
    ChooseProjectsListener, CoroutineScope {
    private val chooseProjectsAdapter: ChooseProjectsAdapter = ChooseProjectsAdapter(this)
    private var projectList: List<ProjectCard> = listOf()
    /**
     * Holds the picks that count toward the limit of five. It is changed by card clicks and by
     * restoreLikedProjects, and it is the only source saveLikedProjects writes from.
     */
    private var likedProjects: MutableSet<ProjectCard> = mutableSetOf()
    private var chosenProjectsIds = ""
    /**
     * Filled only by restoreLikedProjects and passed to the adapter as the initial liked state.
     * Card clicks do not update it.
     */
    val likedProjectsIds = mutableSetOf<Int>()
    private val entityScope = EntityScope()
    val appSettingsService: AppSettingsService by instance()
    val analyticService: AnalyticService by instance()
    /**
     * Set only by updateCountProject and checked by the done button's click listener.
     */
    private var chooseBtnEnabled = false

    /**
     * Delegating to entityScope means every launch here runs in that scope, so onDestroyView can
     * cancel the project load.
     */
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_choose_projects,container,false)


    /**
     * The load runs on IO, and the UI update switches to Main. Restoring comes before setItems so
     * the adapter gets the restored ids. On an empty result the list is neither shown nor filled.
     */
    fun getProjectsData(){
        launch(Dispatchers.IO) {
            try {
                ProgressBone.lock()
                projectList = bone.getChooseProjects()

                withContext(Dispatchers.Main) {
                    if(projectList.isNotEmpty()){
                        // Nothing is restored when the stored string is blank, for example after
                        // startRoot has cleared it.
                        if(appSettingsService.getChosenLikeProjects().isNotBlank()){
                            restoreLikedProjects()
                        }
                        // The view is read null-safely because it may already be gone when the
                        // load finishes.
                        view?.findViewById<NestedScrollView>(R.id.events_scroll)?.visibility = View.VISIBLE
                        chooseProjectsAdapter.setItems(projectList,likedProjectsIds.toList())
                    }

                }
            } finally {
                // The progress lock is released only after the main-thread update has finished, since
                // withContext suspends until then. It also runs when the load is cancelled.
                withContext(NonCancellable) { ProgressBone.unlock() }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The grid is recreated so the column count follows the current configuration. A tablet in
        // landscape gets 3 columns and any other case gets 2.
        requireView().findViewById<RecyclerView>(R.id.event_list_recycler).layoutManager = if(context?.isTablet() == true && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            GridLayoutManager(activity,3)
        else
            GridLayoutManager(activity,2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This event is posted each time the view is created, including on recreation.
        analyticService.post(OnboardingChooseProjectsEvent("liked_show", null))
        val scroll = requireView().findViewById<NestedScrollView>(R.id.events_scroll)
        scroll.applyStatusBarOffset()

        requireView().findViewById<RecyclerView>(R.id.event_list_recycler).layoutManager = if(context?.isTablet() == true && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            GridLayoutManager(activity,3)
        else
            GridLayoutManager(activity,2)
        requireView().findViewById<RecyclerView>(R.id.event_list_recycler).adapter = chooseProjectsAdapter

        // The load starts only after the adapter is attached, so setItems fills a list that is
        // already bound.
        getProjectsData()

        requireView().findViewById<ImageView>(R.id.chooseProjectClose).setOnClickListener {
            analyticService.post(OnboardingChooseProjectsCloseEvent())
            bone.onCloseDialog()
        }
        requireView().findViewById<TextView>(R.id.chooseBtn).setOnClickListener {
            // Taps do nothing until updateCountProject has seen at least five liked cards.
            if(chooseBtnEnabled){
                analyticService.post(OnboardingChooseProjectsDoneEvent())
                startRoot()
            }
        }
    }

    override fun onPause() {
        // Before the projects have loaded, likedProjects is still empty, and saving then would
        // overwrite the stored picks with "".
        if (projectList.isNotEmpty()) saveLikedProjects()
        super.onPause()
    }

    /**
     * The stored picks are cleared so a later visit to this screen starts empty.
     */
    fun startRoot(){
        startActivity(Intent(activity, RootActivity::class.java))

        appSettingsService.setShowOnBoarding(true)
        appSettingsService.setShowChooseProjects(true)
        likedProjects.clear()
        appSettingsService.setChosenLikeProjects("")
        activity?.finish()

    }

    fun sendLikeEvent(value: String,projectId: Int){
        analyticService.post(OnboardingLikeProjectsEvent("like", value,projectId))
    }

    fun restoreLikedProjects() {
        // "12:34:" splits into "12", "34" and a trailing "", and the blank entry is skipped. A
        // non-numeric entry makes toInt throw.
        val chosenName: List<String> = appSettingsService.getChosenLikeProjects().split(":")
        for (name in chosenName) {
            if (name.isNotBlank()) {
                // The id is kept even if no loaded card matches it. Only cards that match go into
                // likedProjects and count toward the limit.
                likedProjectsIds.add(name.toInt())
                projectList.find { it.id == name.toInt() }?.let {
                    likedProjects.add(it)
                }
            }
        }
        updateCountProject()
    }

    /**
     * Below five liked cards, the remainder is shown with a plural string; for example, 3 liked
     * gives count 2. At five or more, the fixed text, red background and full alpha are applied
     * and the button is enabled.
     */
    fun updateCountProject(){
        val countLikedProjects = likedProjects.size
        if (likedProjects.size < 5) {

            val count = 5 - countLikedProjects
            val chooseMoreProject = resources.getQuantityString(R.plurals.choose_projects_qty_choose,count,count)
            requireView().findViewById<TextView>(R.id.chooseProjectTitleBottom).text = chooseMoreProject
            requireView().findViewById<TextView>(R.id.chooseBtn).background = ContextCompat.getDrawable(requireView().findViewById<TextView>(R.id.chooseBtn).context,R.drawable.bg_button)
            requireView().findViewById<TextView>(R.id.chooseBtn).alpha = 0.6f
            chooseBtnEnabled = false

        } else {
            requireView().findViewById<TextView>(R.id.chooseProjectTitleBottom).text =  "Отличный выбор!"
            requireView().findViewById<TextView>(R.id.chooseBtn).background = ContextCompat.getDrawable(requireView().findViewById<TextView>(R.id.chooseBtn).context,R.drawable.select_red)
            requireView().findViewById<TextView>(R.id.chooseBtn).alpha = 1.0f
            chooseBtnEnabled = true
        }
    }

    /**
     * Rebuilds the stored value from likedProjects, e.g. ids 12 and 34 give "12:34:" and an empty
     * set gives "". It runs after every card click and on pause once projects have loaded, so a restarted screen can restore
     * the picks.
     */
    fun saveLikedProjects() {
        appSettingsService.setChosenLikeProjects("")
        // Resetting the buffer stops ids from earlier calls from piling up in the stored string.
        chosenProjectsIds = ""
        // Liked ids are stored as a ':'-separated list
        for (project in likedProjects) {
            chosenProjectsIds += project.id.toString() + ":"
        }
        appSettingsService.setChosenLikeProjects(chosenProjectsIds)
    }

    fun likeProject(impressionType: ImpressionsType, projectId: Int) {
        bone.addLike(impressionType, projectId)
    }

    override fun onProjectCardClick(data: ProjectCard) {
        // The toggle relies on ProjectCard equality. The like request uses data.id, while the
        // analytics event uses data.projectId.
        if (likedProjects.contains(data)) {
            likedProjects.remove(data)
            likeProject(ImpressionsType.reset, data.id)
            sendLikeEvent("unlike",data.projectId)
        } else {
            likedProjects.add(data)
            likeProject(ImpressionsType.like, data.id)
            sendLikeEvent("like",data.projectId)
        }

        // The counter is refreshed before saving, and both run after every toggle, so the stored
        // picks always match the visible state.
        updateCountProject()
        saveLikedProjects()
    }

    override fun onDestroyView() {
        // Cancelling the load keeps it from touching a destroyed view. Its finally block still
        // releases ProgressBone because the unlock runs in NonCancellable.
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }

}
