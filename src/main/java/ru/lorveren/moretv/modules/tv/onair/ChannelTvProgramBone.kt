/*
 * Holds the program widget for one channel as the only layout of a root layout, plus the flag
 * telling its fragment whether it has already scrolled to the current program.
 */
package ru.lorveren.moretv.modules.tv.onair

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TvProgramLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.TvProgramWidget

class ChannelTvProgramBone(channelId: Int) : Phalanx(), Widget.Listener {
    val programWidget = TvProgramWidget(channelId)

    override val seed = { ChannelTvProgramFragment() }

    val rootLayout: RootLayout = RootLayout(
        listOf(TvProgramLayout(programWidget))
    )

    var initiallyScrolled = false

    init {
        programWidget.listeners.addDelegate(this)
    }

    /**
     * Any widget state change clears initiallyScrolled before notifyChange, so a reaction to the
     * change sees a fresh scroll pending.
     */
    override fun widgetStateChanged(widget: Widget) {
        initiallyScrolled = false
        notifyChange()
    }

    fun updateProgram(channelId: Int) {
        programWidget.channelId = channelId
    }
}
