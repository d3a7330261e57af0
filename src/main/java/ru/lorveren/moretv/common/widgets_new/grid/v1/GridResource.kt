/*
 * Single shared request for /screengrids on API version V2 that decodes the response into a list
 * of GridWidget.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v1

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

object GridResource : GenericRequest<List<GridWidget>>("/screengrids", GridWidget.list, version = ApiVersion.V2) {
    /**
     * Decoding starts at the data field instead of the response root.
     */
    override val jsonPath = KodablePath(".data")
}
