/*
 * Builds a genre selector widget whose data source is created together with it, so callers never
 * construct the data source themselves.
 */
package ru.lorveren.moretv.common.widgets_new.tvprogram

import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.GroupState
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class GenreSelectorWidget private constructor(source: GenreSelectorDataSource, viewSource: ViewSource<GroupState>, name: String? = null): AbstractWidget<GroupState>(source, viewSource, name) {

    companion object: KodeinGlobalAware {

        /**
         * Lets callers write GenreSelectorWidget(viewSource) { genre -> ... }, with the selection
         * lambda passed to a new data source.
         */
        operator fun invoke(viewSource: ViewSource<GroupState>, name: String? = null, onSelect: (Genre) -> Unit): GenreSelectorWidget {
            val source = GenreSelectorDataSource(onSelect)
            return GenreSelectorWidget(source, viewSource, name)
        }

    }

}
