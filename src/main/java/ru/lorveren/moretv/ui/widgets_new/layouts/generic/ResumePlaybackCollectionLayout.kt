package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import java.lang.ref.WeakReference

import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

/**
 * The continue-watching row: active only while its source holds at least one item, and its
 * dependencies (header, scroll wrapper) follow that state.
 */
class ResumePlaybackCollectionLayout(
    val widget: AbstractWidget<*>,
    private val sizer: EightColSizer
) : LinearLayout(listOf(widget), Direction.horizontal, UIEdgeInsets(0.0, 16.0, 0.0, 16.0), 8.0),
    DataSource.Listener {

    /**
     * Same card as the live-stream row: a 16:9 frame plus 48 for the captions.
     */
    override val itemSize: Size<Double>
        get() {
            val width = sizer.getWidth(spans)
            return Size(width, width / ratio + 48.0)
        }

    /**
     * Weak, so this layout keeps no dependent layout alive.
     */
    private var dependentLayouts: List<WeakReference<LayoutWindow>> = listOf()

    var dependencies: List<LayoutWindow>
        get() = dependentLayouts.mapNotNull { it.get() }
        set(value) {
            dependentLayouts = value.map { WeakReference(it) }
            checkActive()
        }

    private var onDataChange: (() -> Unit)? = null

    /**
     * The most recently watched item: the first one the source lists, or null while it is empty.
     */
    val lastTrack: PlaybackItem?
        get() = widget.dataSource.data.filterIsInstance<PlaybackItem>().firstOrNull()

    init {
        widget.dataSource.listeners.addDelegate(this)
        checkActive()
    }

    fun setOnDataChangeListener(listener: () -> Unit) {
        onDataChange = listener
    }

    override fun dataSourceStateChanged() {
        checkActive()
        onDataChange?.invoke()
    }

    override fun dataSourceUpdateFailed(error: Throwable) = checkActive()

    private fun checkActive() {
        val active = widget.dataSource.data.filterNotNull().isNotEmpty()
        dependencies.forEach { it.isActive = active }
        isActive = active
    }

    companion object {
        private const val ratio = 16.0 / 9.0
        private val spans = EightColSizer.Spans(8, 4, 3)
    }
}
