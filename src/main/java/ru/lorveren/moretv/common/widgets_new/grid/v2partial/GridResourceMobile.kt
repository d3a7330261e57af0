/*
 * Requests /screengrids at API version V2 and decodes the list found at .data.orderedWidgets with
 * OrderedWidget.list.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

object GridResourceMobile : GenericRequest<List<OrderedWidget>>("/screengrids", OrderedWidget.list, version = ApiVersion.V2){
    override val jsonPath = KodablePath(".data.orderedWidgets")
}
