/*
 * Shows the on-air screen: a widget layout from the bone, with a horizontal genre strip above it.
 * On view creation the fragment registers as a repository listener and as the layout delegate,
 * starts a widget refresh, and routes genre taps back into the bone. onDestroyView undoes these
 * steps. Repository changes redraw the genre list on the main thread, and scrolling past one pixel
 * slides the genre strip away.
 */
package ru.lorveren.moretv.modules.tv.onair

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentStreamingOnAirBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.extensions.setVisibleOrInvisible
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.utils.statesystem.monoDiffer
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.layouts.core.scrollToTop
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.modules.tv.GenreAdapter
import ru.lorveren.moretv.navigation.ScrollableToTop

class OnAirFragment : BaseFragment<OnAirBone>(R.layout.fragment_streaming_on_air),
    ChannelsRepository.Listener,
    WidgetLayoutView.Delegate,
    ScrollableToTop,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bone = this.bone

        // Paired with removeDelegate in onDestroyView, because the listener callback reads the
        // binding.
        bone.channelRepository.listeners.addDelegate(this)

        binding.layoutViewChannel.apply {
            layout = bone.rootLayout
            delegate = this@OnAirFragment
        }

        // With no context given, this runs on the inherited scope's IO dispatcher, off the main
        // thread.
        launch { bone.widget.refresh() }

        with(binding.genreList) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = GenreAdapter(bone.channelRepository) { genre, position ->
                this@OnAirFragment.bone.selectGenre = genre
                this@OnAirFragment.bone.setSelectedPosition(position)
            }.apply {
                // The starting highlight is read from the position the bone stored on an earlier
                // tap.
                selectedPosition = bone.getSelectedPosition()
            }
        }
    }

    /**
     * Both steps run before super.onDestroyView, while the view and its binding are still in
     * place.
     */
    override fun onDestroyView() {
        binding.layoutViewChannel.release()
        bone.channelRepository.listeners.removeDelegate(this)
        super.onDestroyView()
    }

    // region ChannelsRepository.Listener
    override fun channelsWasChanged() {
        // The scope defaults to IO, so the adapter update is switched to Main; a failure is logged
        // rather than thrown.
        launch(Dispatchers.Main) {
            runCatching {
                (binding.genreList.adapter as GenreAdapter).notifyDataSetChanged()
            }.onFailure {
                Log.e("OnAirFragment", "channelsWasChanged error: ${it.localizedMessage}")
            }
        }
    }
    // endregion

    // region WidgetLayoutView.Delegate
    private val screenScrolledToGenre = monoDiffer(false)

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        super<WidgetLayoutView.Delegate>.widgetLayoutViewDidScroll(layoutView)
        // The flag starts as false, and the test is whether the offset is above one pixel: y = 1
        // gives false and y = 2 gives true. The block recomputes that test and hides the strip
        // when it is true.
        screenScrolledToGenre.compareAndReact(layoutView.getContentOffset().y.toInt() > 1) {
            // Animates the visibility change made below as a slide from the top.
            TransitionManager.beginDelayedTransition(binding.hideGenreList, Slide(Gravity.TOP))
            val scrolled = layoutView.getContentOffset().y.toInt() > 1
            binding.hideGenreList.setVisibleOrInvisible(scrolled.not())
        }
    }

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }
    // endregion

    private val binding by viewBinding<FragmentStreamingOnAirBinding>(CreateMethod.BIND)

    // region ScrollableToTop
    override fun scrollToTop() {
        // Scrolls the scroll view of the same bone layout that was assigned to layoutViewChannel.
        bone.rootLayout.widgetsScrollView.scrollToTop()
    }
    // endregion
}
