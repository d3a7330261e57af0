/*
 * Builds a digest collection widget from a digest id. The companion invoke replaces the private
 * constructor and pairs a DigestDataSource for that id with the shared DigestsCardsViewSource. The
 * optional name goes to both the data source and AbstractWidget.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.digestWidget

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DigestDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class DigestCollectionWidget private constructor(
    dataSource: DataSource<DigestCard>,
    viewSource: ViewSource<DigestCard>,
    name: String?
) : AbstractWidget<DigestCard>(dataSource, viewSource, name) {

    companion object {
        /**
         * Lets callers write DigestCollectionWidget(digestId), with no way to pass another data or
         * view source.
         */
        operator fun invoke(
            digestId: Int, name: String? = null
        ) = DigestCollectionWidget(
            dataSource = DigestDataSource(digestId, name),
            viewSource = DigestsCardsViewSource,
            name = name,
        )
    }
}
