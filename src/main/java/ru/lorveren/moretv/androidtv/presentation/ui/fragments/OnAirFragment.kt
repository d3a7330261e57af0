/*
 * Shows the on-air channel screen by binding a widget layout view to the layout held by its
 * OnAirBone and passing taps and bone state changes back to the bone. When the view is created, it
 * checks for a stored channel id. If one is set, it loads the live schedule off the main thread,
 * opens the event for that channel and clears the stored id. It registers as the stream refresh
 * listener so it can show and hide a loader. On each focus-on-first-element event it subscribes to
 * the channel data source, focuses the first visible element once data arrives, then unsubscribes.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.BoneStateValue
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.playbackController.StreamPlaybackController
import ru.lorveren.moretv.androidtv.widgets.widgets.tabs.TabsView
import ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget.ChannelWidgetView
import ru.lorveren.moretv.common.extensions.getOpenChannel
import ru.lorveren.moretv.common.extensions.setOpenChannel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.requests.LifeRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.tvprogram.ChannelsForGenreDataSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.GroupState
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.core.utils.collectWithLifecycleCreated
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentStreamingOnAirBinding

/**
 * Channel widget views for schedule events come from the shared recycler and are wrapped by
 * skeleton with the default placeholder layout.
 */
val channelCollectionViewSource: ViewSource<ScheduleEvent> = skeleton(
		viewSource(ViewsRecycler.shared, ChannelWidgetView::class) { ChannelWidgetView(it) },
		R.layout.placeholder_default
	)

/**
 * Tab views for group states are also taken from the shared recycler.
 */
val channelsTabsViewSource: ViewSource<GroupState> =
	viewSource(ViewsRecycler.shared, TabsView::class) { context -> TabsView(context) }

class OnAirFragment : BaseFragment<OnAirBone>(), WidgetLayoutView.Delegate,
	KodeinGlobalAware,
    StreamPlaybackController.RefreshListener,
	ChannelsForGenreDataSource.Listener{

	/**
	 * Assigned in onCreateView. The binding getter below throws if it is read while this is still
	 * null.
	 */
	private var _binding: FragmentStreamingOnAirBinding? = null

	private val appSettingsService: AppSettingsService by instance()

	private val binding get() = _binding!!


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentStreamingOnAirBinding.inflate(inflater, container, false)
		val root: FrameLayout = binding.root

		return root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.channels.layout = bone.layout
		binding.channels.delegate = this
		// A value of -1 means no channel is waiting to be opened. The coroutine resets it to -1
		// after the lookup, so the request runs only once.
		val openChannel = appSettingsService.getOpenChannel()
		// A channel requested to be opened on start: find its live event, open it and reset the request
		if(openChannel != -1) viewLifecycleOwner.lifecycleScope.launch{
			val request: ApiRequest<ScheduleEvent, Any> = LifeRequest()
			// The lookup runs on IO. A failed request, an event with a null channel, or no
			// matching id all give null, so nothing opens, but the stored id is still cleared.
			val finded = withContext(Dispatchers.IO) {
				request.list().getOrNull()?.find { it.channel?.id == openChannel }
			}
			if(finded != null) bone.onItemSelect(finded)
			appSettingsService.setOpenChannel(-1)
		}
        bone.setRefreshListenerToStreamPlaybackController(this)

        // Each emitted event calls listenChannelsData, so the fragment subscribes again before
        // every data load.
        bone.focusOnFirstElementEvent.collectWithLifecycleCreated(lifecycle, lifecycleScope) {
            listenChannelsData()
        }
	}

    private fun listenChannelsData(){
        // The cast requires the channels widget to use a ChannelsForGenreDataSource. Any other
        // type throws ClassCastException.
        val dataSource = bone.channelsWidget.dataSource as ChannelsForGenreDataSource
        dataSource.channelsDataListeners.addDelegate(this)
    }

    /**
     * Focus moves once per subscription. Removing the delegate stops later data uploads from
     * taking focus until the next focus event.
     */
    override fun channelDataUploaded() {
        binding.channels.requestFocusOnFirstVisibleElement()
        val dataSource = bone.channelsWidget.dataSource as ChannelsForGenreDataSource
        dataSource.channelsDataListeners.removeDelegate(this)
    }

	override fun onBoneStateChange(state: BoneStateValue) {
		// The layout is recomputed only while this bone is primary.
		if(bone.isPrimary) bone.layout.invalidateLayout()
	}

	override fun widgetItemDidTapped(value: Any) {
		bone.onItemSelect(value)
	}

	/**
	 * The loader covers the screen while the stream playback controller refreshes, and
	 * onRefreshEnded hides it.
	 */
	override fun onRefreshStarted() {
		binding.loaderLayout.visibility = View.VISIBLE
	}

	override fun onRefreshEnded() {
		binding.loaderLayout.visibility = View.GONE
	}

	/**
	 * Scrolling needs no handling on this screen.
	 */
	override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {

	}
}
