/*
 * Exposes the latest shelf view info as a data source holding one value, kept current by a flow
 * collected on an IO-dispatched scope. Each emission replaces the stored value and then notifies
 * the listeners, so readers of data see the new value.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic.dataSources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.wink.shelf.domain.models.WinkShelfViewInfo
import ru.lorveren.moretv.wink.shelf.domain.useCases.ObserveWinkShelViewInfoUseCase
import kotlin.coroutines.CoroutineContext

class WinkShelfDataSource : DataSource<WinkShelfViewInfo>(), KoinComponent, CoroutineScope {

    private var winkShelfViewInfo: WinkShelfViewInfo? = null
    /**
     * Always a single element, which is null until the first emission arrives.
     */
    override val data: List<WinkShelfViewInfo?>
        get() = listOf(winkShelfViewInfo)

    /**
     * Resetting leaves the stored value in place, and collection goes on.
     */
    override fun reset() = Unit

    private val entityScope = EntityScope(Dispatchers.IO)
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    private val observeWinkShelViewInfoUseCase: ObserveWinkShelViewInfoUseCase by inject()

    /**
     * Collection starts at construction, so the injected use case is resolved here.
     */
    init {
        observeWinkShelViewInfoUseCase()
            .onEach {
                winkShelfViewInfo = it
                listeners { dataSourceStateChanged() }
            }
            .launchIn(this)
    }
}
