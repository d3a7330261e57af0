/*
 * Serves digest cards for one digest group, requested by id, with items parsed from
 * moreDataItemsPath.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.models.AppScreenGridWidget
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.models.DigestCardKodable
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath

@Suppress("RedundantSamConstructor")
class DigestCollectionDataSource : GenericServerCollectionDataSource<DigestCard> {

    /**
     * Converts the grid widget's content id to an Int digest id.
     */
    constructor(widgetDescription: AppScreenGridWidget) : this(digestId = widgetDescription.contentId.toInt())

    /**
     * Supplies three null initial entries, where the superclass default is one.
     */
    constructor(digestId: Int) : super(
            url = "WidgetDigestGroup/$digestId",
            mapper = DigestCardKodable,
            jsonPath = moreDataItemsPath,
            initialData = listOf(null, null, null)
    )
}
