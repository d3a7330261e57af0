/*
 * Shows the user's favorite projects in a grid and routes taps on them to the bone. onViewCreated
 * wires the toolbar back button, sets a grid whose column count comes from the screen width, and
 * attaches the adapter. It then starts a background coroutine that holds the progress overlay,
 * loads favorites for a signed-in, non-anonymous user, and on the main thread shows either the
 * list or the empty placeholder. onDestroyView cancels that coroutine.
 */
package ru.lorveren.moretv.modules.favorites

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentFavoritesPlaceholderBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.ProjectCardWithPosition
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.modules.favorites.adapter.FavoriteProjectsAdapter
import ru.lorveren.moretv.modules.favorites.adapter.FavoriteProjectsListener
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.user_api.UserService

class FavoritesFragment: BaseFragment<FavoritesBone>(R.layout.fragment_favorites_placeholder),
                         WidgetLayoutView.Delegate,
                         KodeinGlobalAware,
                         FavoriteProjectsListener
{
    internal val binding: FragmentFavoritesPlaceholderBinding by viewBinding()

    private val userService: UserService by instance()

    // Built once per fragment instance and reused if the view is recreated; it needs a context, so
    // it must first be read after the fragment is attached.
    internal val favoriteProjectsAdapter: FavoriteProjectsAdapter by lazy {
        FavoriteProjectsAdapter(this, requireContext().isTablet())
    }

    // Stays empty when there is no current user or the user is anonymous, which makes the empty
    // placeholder appear.
    var projectList: List<FavoriteProjectCard> = listOf()

    private var favoritesJob: Job? = null

    // Number of grid columns for the current screen width in dp
    private fun updateConfiguration(): Int {
        // Despite its name, this holds the screen width in dp.
        val deviceHeightDP: Int

        val displayMetrics = DisplayMetrics()
        val display: Display = requireActivity().windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        val deviceDensity = resources.displayMetrics.density
        val widthPixels: Float = displayMetrics.widthPixels.toFloat()
        // For example, 1080 px at density 2.75 gives 392 dp, which falls in 375..599 and yields 3
        // columns.
        deviceHeightDP = (widthPixels / deviceDensity).toInt()
        return if (deviceHeightDP in 0..374) {
            2
        } else if (deviceHeightDP in 375..599) {
            3
        } else if (deviceHeightDP in 600..819) {
            4
        } else if (deviceHeightDP in 820..1023) {
            5
        } else if (deviceHeightDP in 1024..1193) {
            6
        } else {
            7
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Replaces the layout manager so the column count follows the new width after rotation.
        binding.eventListRecycler.layoutManager = GridLayoutManager(this.activity, updateConfiguration())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            bone.goBack()
        }
        binding.toolbar.applyStatusBarOffset()

        binding.eventListRecycler.layoutManager = GridLayoutManager(this.activity, updateConfiguration())
        binding.eventListRecycler.adapter = favoriteProjectsAdapter

        // GlobalScope is not tied to the fragment's lifecycle, so the job is kept to be cancelled
        // in onDestroyView; without a dispatcher the body runs off the main thread.
        favoritesJob = GlobalScope.launch {
            try {
                // Paired with the unlock in finally, so the overlay is released on success,
                // failure or cancellation.
                ProgressBone.lock()
                userService.currentUser?.let {
                    if (!it.isAnonymous)
                        this@FavoritesFragment.projectList = bone.getFavourites()
                }
                // Visibility and adapter changes touch views, so they must run on the main thread.
                withContext(Dispatchers.Main) {
                    if (this@FavoritesFragment.projectList.isNotEmpty()) {
                        binding.eventsScroll.visibility = View.VISIBLE
                        binding.favouritesEmpty.visibility = View.GONE
                        favoriteProjectsAdapter.setItems(this@FavoritesFragment.projectList)
                    } else {
                        binding.favouritesEmpty.visibility = View.VISIBLE
                        binding.eventsScroll.visibility = View.GONE
                    }
                }
            } finally {
                // unlock switches to the main thread, which a cancelled job may do only when
                // NonCancellable; otherwise the overlay would stay after leaving mid-load.
                withContext(NonCancellable) { ProgressBone.unlock() }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the load from touching the binding after the view is gone; the finally block still
        // releases the overlay.
        favoritesJob?.cancel()
        favoritesJob = null
        super.onDestroyView()
    }

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun onProjectCardClick(data: FavoriteProjectCard) {
        // The position passed with a favorite card is always 1.
        bone.onItemSelect(ProjectCardWithPosition(data.project, 1))
    }
}
