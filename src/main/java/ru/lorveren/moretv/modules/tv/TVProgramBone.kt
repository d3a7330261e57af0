/*
 * Tracks which TV channel is selected and builds the widgets and root layouts for the channel
 * strip and the program list. Setting a channel moves the selection flag from the old channel to
 * the new one and switches the program widget to that channel's id. The program widget reports its
 * state changes back here, and they are passed on to the sibling fragment as UI refreshes. Item
 * selections are sent as analytics events under the screen name "tv".
 */
package ru.lorveren.moretv.modules.tv

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.widgets_new.layouts.horizontalScroll
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TvProgramChannelLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TvProgramLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.TvProgramChannelWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.TvProgramWidget

class TVProgramBone : Phalanx(), ChannelSelector, AnalyticsScreenNameProvider, Widget.Listener, ScrollableToTop {
    /**
     * Clears the flag on the old channel before setting it on the new one, so at most one channel
     * is flagged. Setting null keeps the last id: selecting id 7 and then null leaves channelId at
     * 7.
     */
    override var selectedChannel: Channel? = null
        set(value) {
            field?.isSelected = false
            field = value

            value?.isSelected = true

            // Reading programWidget here creates it lazily if it does not exist yet.
            programWidget.channelId = value?.id ?: programWidget.channelId
        }

    override val analyticsScreenName: String = "tv"

    private val analyticsLayoutHandler = AnalyticsLayoutHandler(
        screenName = analyticsScreenName,
        compilationSource = CompilationSource.DEFAULT,
        compilationType = CompilationType.EMBEDDED,
    )

    override val seed: () -> TVProgramFragment = { TVProgramFragment() }

    val channelWidget by lazy { TvProgramChannelWidget() }
    /**
     * Registers this bone as a listener so that widgetStateChanged gets its updates. The widget
     * shows DEFAULT_CHANNEL_ID until a channel is selected.
     */
    val programWidget by lazy {
        TvProgramWidget(
            channelId = DEFAULT_CHANNEL_ID,
        ).also { it.listeners.addDelegate(this) }
    }

    val tvChannelRootLayout by lazy {
        RootLayout(
            listOf(TvProgramChannelLayout(channelWidget).horizontalScroll()),
        )
    }

    val programRootLayout by lazy {
        RootLayout(listOf(TvProgramLayout(programWidget)))
    }

    /**
     * Recomputed on every read, with null entries dropped.
     */
    val programList: List<TvProgramItem>
        get() = programWidget.dataSource.data.filterNotNull()

    fun onItemSelect(item: Any) {
        analyticsLayoutHandler.sendEvent(item)
    }

    override fun widgetStateChanged(widget: Widget) {
        // Only program widget changes trigger a refresh. Nothing happens while sibling is null.
        if (widget is TvProgramWidget) sibling?.refreshUI()
    }

    override fun scrollToTop() {
        (sibling as TVProgramFragment).scrollToTop()
    }

    companion object {
        const val DEFAULT_CHANNEL_ID = 4
    }
}
