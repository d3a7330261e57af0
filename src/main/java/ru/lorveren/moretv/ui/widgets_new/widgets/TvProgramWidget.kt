/*
 * Builds the TV program widget for a channel. invoke creates a TvProgramDataSource and a
 * TvProgramItemViewSource with no recycler, wrapped by skeleton with the default placeholder
 * layout.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem

class TvProgramWidget private constructor(private val ds:TvProgramDataSource, vs:ViewSource<TvProgramItem>):AbstractWidget<TvProgramItem>(ds,vs) {
    /**
     * Forwards to the data source's id, whose setter resets the data source only when the value
     * changes.
     */
    var channelId:Int
    get() {
       return ds.id
    }
    set(value) {ds.id = value}
    companion object {

        operator fun invoke(channelId:Int):TvProgramWidget{
            val ds = TvProgramDataSource(channelId)
            return TvProgramWidget(ds,skeleton(TvProgramItemViewSource(),R.layout.placeholder_default))
        }
    }
}
