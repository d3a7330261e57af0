package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * Same endpoint, API version and path as GridResourceMobile. The only difference is the "tv"
 * application segment in place of "app".
 */
object GridResourceTV : GenericRequest<List<OrderedWidget>>("/screengrids", OrderedWidget.list, version = ApiVersion.V2, applicationType = "tv"){
    override val jsonPath: KodablePath = KodablePath(".data.orderedWidgets")
}
