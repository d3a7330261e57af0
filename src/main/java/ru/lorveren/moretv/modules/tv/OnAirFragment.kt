/*
 * Shows the on-air screen: a widget layout bound to the bone's root layout, under a horizontal
 * genre list that slides away once the content is scrolled. Setup registers the fragment with the
 * channel repository and the layout view, starts a widget refresh on its IO scope and builds the
 * genre adapter. onDestroyView undoes the registration. Taps and scroll-to-top requests go to the
 * bone.
 */
package ru.lorveren.moretv.modules.tv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.elbenia.mobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.extensions.setVisibleOrInvisible
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.utils.statesystem.Differ
import ru.lorveren.moretv.common.utils.statesystem.monoDiffer
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.layouts.core.scrollToTop
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.ui.BaseFragment

@SuppressLint("MissingSuperCall")
class OnAirFragment : BaseFragment<OnAirBone>(),
    ChannelsRepository.Listener,
    WidgetLayoutView.Delegate,
    ScrollableToTop,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    private val screenScrolledToGenre: Differ<Boolean, Boolean> = monoDiffer(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.on_air_fragment, container, false)
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bone.channelRepository.listeners.addDelegate(this)

        requireView().findViewById<WidgetLayoutView>(R.id.layoutViewChannel).apply {
            layout = bone.rootLayout
            delegate = this@OnAirFragment
        }

        // Runs on Dispatchers.IO from the delegated EntityScope, off the main thread.
        launch {
            bone.widget.refresh()
        }

        requireView().findViewById<RecyclerView>(R.id.genreList).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Both the genre and the position go to the bone, and each new adapter starts from the
            // bone's position, so a recreated view keeps the selection.
            adapter = GenreAdapter(bone.channelRepository) { genre, position ->
                bone.setSelectGenre(genre)
                bone.selectedPosition = position
            }.also {
                it.selectedPosition = bone.selectedPosition
            }
        }
    }

    /**
     * This runs before super.onDestroyView, while requireView still returns the view. Afterwards
     * repository changes no longer reach this fragment.
     */
    override fun onDestroyView() {
        requireView().findViewById<WidgetLayoutView>(R.id.layoutViewChannel).release()
        bone.channelRepository.listeners.removeDelegate(this)

        super.onDestroyView()
    }

    override fun channelsWasChanged() {
        // Adapter notifications belong on the main thread. The safe calls skip the refresh if the
        // view is already gone.
        launch(Dispatchers.Main) {
            view?.findViewById<RecyclerView>(R.id.genreList)?.adapter?.notifyDataSetChanged()
        }
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        super<WidgetLayoutView.Delegate>.widgetLayoutViewDidScroll(layoutView)

        val transitionHeight = 1

        // With transitionHeight 1, offsets 0 and 1 count as not scrolled and 2 or more as
        // scrolled. The block recomputes the flag from the current offset, so at y 2 it passes
        // false to setVisibleOrInvisible while the Slide from the top animates the genre header.
        screenScrolledToGenre.compareAndReact(layoutView.getContentOffset().y.toInt() > transitionHeight) {
            TransitionManager.beginDelayedTransition(
                requireView().findViewById<LinearLayout>(R.id.hideGenreList),
                Slide(Gravity.TOP)
            )
            val scrolled = layoutView.getContentOffset().y.toInt() > transitionHeight
            requireView().findViewById<LinearLayout>(R.id.hideGenreList).setVisibleOrInvisible(!scrolled)
        }
    }

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun scrollToTop() {
        bone.rootLayout.widgetsScrollView.scrollToTop()

    }
}
