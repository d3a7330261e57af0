/*
 * Fetches a distributor's screen grid over API V1 as a list of OrderedWidget; id 7 gives the path
 * Distributors/7/screengrid.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget

class DistributorGridResource(distributorId: Int) : GenericRequest<List<OrderedWidget>>(
        "Distributors/$distributorId/screengrid",
        OrderedWidget.list,
        version = ApiVersion.V1
) {
    /**
     * Decoding starts from the data member of the response.
     */
    override val jsonPath: KodablePath = KodablePath(".data")
}
