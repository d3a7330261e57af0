/*
 * Loads distributor widget items from the repository by distributor id, with eight nulls as
 * initial data. Each fetched item is altered in place before the list is returned.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.services.repos.DistributorWidgetItemRepository

class DistributorWidgetItemDataSource(
        distributorId: Int
): RepositoryDataSource<DistributorWidgetItem, Int, List<DistributorWidgetItem>>(
        distributorId,
        repo,
        List(8) { null }
) {

    override fun onFetch(value: List<DistributorWidgetItem>): List<DistributorWidgetItem> {
        // Clears the svg field on the fetched objects themselves, so anything else that holds
        // these items also sees null.
        value.forEach { it.distributorBlackWhiteGallery.svg = null }
        return value
    }

    companion object : KodeinGlobalAware {
        private val repo: DistributorWidgetItemRepository by instance<DistributorWidgetItemRepository>()
    }
}
