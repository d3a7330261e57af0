/*
 * Caches the list of distributor widget items per integer key with the base repository defaults. A
 * missing list is loaded with one V2 request whose path is built from that key.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.models.DistributorWidgetItemKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath

class DistributorWidgetItemRepository : AbstractRepository<Int, List<DistributorWidgetItem>>() {
    override suspend fun fetchFor(key: Int): Result<List<DistributorWidgetItem>> {
        // An anonymous GenericRequest overrides jsonPath so the items are parsed from
        // moreDataItemsPath. For example, key 12 requests DistributorWidgets/12 with application
        // type "app".
        return object :
            GenericRequest<DistributorWidgetItem>(
                "DistributorWidgets/$key", DistributorWidgetItemKodable, version = ApiVersion.V2, applicationType = "app"
            ){
            override val jsonPath: KodablePath = moreDataItemsPath
        }.list()
    }
}
