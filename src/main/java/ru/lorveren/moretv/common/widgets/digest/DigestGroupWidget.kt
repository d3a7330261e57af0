/*
 * Builds a screen widget of digest cards for one digest id, fed by a cached
 * DigestCollectionDataSource; the second constructor lets it be created from a grid widget
 * description.
 */
package ru.lorveren.moretv.common.widgets.digest

import ru.lorveren.moretv.common.models.AppScreenGridWidget
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource
import ru.lorveren.moretv.common.widgets.base.sources.datasources.DigestCollectionDataSource
import ru.lorveren.moretv.common.widgets.base.sources.datasources.cached
import ru.lorveren.moretv.common.widgets.impl.ScreenWidget

open class DigestGroupWidget(digestId: Int, view: WidgetViewSource<DigestCard>, context: Any?) :
    ScreenWidget<DigestCard>(DigestCollectionDataSource(digestId).cached(), view, context) {
    /**
     * Takes the digest id from the description's contentId, converted with toInt().
     */
    constructor(
        widgetDescription: AppScreenGridWidget,
        view: WidgetViewSource<DigestCard>,
        context: Any?
    ) : this(
        widgetDescription.contentId.toInt(),
        view,
        context
    )
}
