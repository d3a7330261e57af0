package ru.lorveren.moretv.modules.tv

import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TvProgramLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.TvProgramWidget

/**
 * Бон, описывающий список программ ТВ.
 */
class ChannelTvProgramBone(channelId: Int) : Phalanx(),
    Widget.Listener {

    override val seed = { ChannelTvProgramFragment() }

    val programWidget = TvProgramWidget(channelId)

    val rootLayout: RootLayout

    init {
        rootLayout = RootLayout(listOf(TvProgramLayout(programWidget)))

        // From here every widget state change reaches widgetStateChanged below.
        programWidget.listeners.addDelegate(this)
    }

    /** Обновление списка программ для другого канала */
    fun updateProgram(channelId: Int) {
        programWidget.channelId = channelId
    }

    override fun widgetStateChanged(widget: Widget) {
        // Any widget change, such as new data, re-arms the auto-scroll before the fragment is
        // notified.
        initiallyScrolled = false
        notifyChange()
    }

    /** Флаг указывающий произведена ли была уже автоматическая прокрутка к текущей програмее в списке  */
    var initiallyScrolled = false
}
