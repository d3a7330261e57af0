/*
 * Exposes one selectable group that lists channel genres and reports each newly chosen genre
 * through the onGenreSelect callback. On construction it registers with the injected channels
 * repository. When channels change, it tells its own listeners on the main dispatcher so the group
 * is redrawn. The inner State reads the genre list and the current index from the repository on
 * every access, so only the selected genre is stored here.
 */
package ru.lorveren.moretv.common.widgets_new.tvprogram

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.GroupState

class GenreSelectorDataSource(val onGenreSelect: (Genre) -> Unit) : DataSource<GroupState>(), KodeinGlobalAware, ChannelsRepository.Listener, CoroutineScope by EntityScope() {

    private val channelsRepository: ChannelsRepository by instance()

    private val state = State()

    private var genre = Genre.ALL

    init {
        channelsRepository.listeners.addDelegate(this)
    }

    override val data: List<GroupState> = listOf(state)

    override fun channelsWasChanged() {
        // Listener notification is launched on the main dispatcher inside this object's own
        // coroutine scope.
        launch(Dispatchers.Main) {
            listeners { dataSourceStateChanged() }
        }
    }

    override fun reset() {

    }

    private inner class State: GroupState {

        override val groupTitle: String? = null

        override var scrollState: Any? = null
        override var focusedPosition: Int = -1

        /**
         * The index is derived from the stored genre, and is 0 when that genre is no longer in the
         * list. For example, with genres [ALL, News] and News stored, the index is 1. Setting the
         * same index does nothing. An out-of-range index selects Genre.ALL and still fires the
         * callback.
         */
        override var index: Int
            get() = channelsRepository.channelGenres.indexOf(genre).takeIf { it >= 0 } ?: 0
            set(value) {
                if (index == value) return
                genre = channelsRepository.channelGenres.getOrNull(value) ?: Genre.ALL
                onGenreSelect(genre)
            }

        override val childTitles: List<String>
            get() = channelsRepository.channelGenres.mapNotNull { it?.label }

    }

}
