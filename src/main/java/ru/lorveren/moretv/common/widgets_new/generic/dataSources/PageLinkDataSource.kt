/*
 * Ties a page link widget id to PageLinkRepository through RepositoryDataSource, passing
 * listOf(null) as the third argument.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.services.repos.PageLinkRepository

class PageLinkDataSource(widgetId: Int) : RepositoryDataSource<PageLinkCard, Int, PageLinkCard>(
	widgetId,
	repo,
	listOf(null)
) {
	/**
	 * Wraps the fetched card in a one-element list.
	 */
	override fun onFetch(value: PageLinkCard) = listOf(value)

	companion object : KodeinGlobalAware {
		private val repo: PageLinkRepository by instance()
	}
}
