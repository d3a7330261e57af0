/*
 * Single shared request for /screengrids on API V2 that decodes a list of OrderedWidget values,
 * such as Favourites.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

object GridResource : GenericRequest<List<OrderedWidget>>("/screengrids", OrderedWidget.list, version = ApiVersion.V2) {
    /**
     * Decoding starts at the orderedWidgets field nested inside data.
     */
    override val jsonPath = KodablePath(".data.orderedWidgets")
}
