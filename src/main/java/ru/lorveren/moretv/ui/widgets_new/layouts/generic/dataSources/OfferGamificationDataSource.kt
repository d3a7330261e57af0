/*
 * Keeps one widget item in step with the gamification offer. At construction it collects the
 * achieved-offer stream on an IO-bound scope, loads the offer screen info for each emitted value,
 * stores it and notifies listeners. Readers then get a one-element list wrapping the latest info,
 * which is null until the first load finishes.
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
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveGamificationOfferAchievedUseCase
import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferScreenInfo
import ru.lorveren.moretv.subscription.offer.domain.useCases.gamification.GetGamificationOfferScreenInfoUseCase

/**
 * Подписывается на useCase и обновляет свои данные про возможно анлочашийся оффер
 * при этом offerScreenInfo запрашивается вне main потока
 */
class OfferGamificationDataSource : DataSource<OfferGamificationItem>(), CoroutineScope by EntityScope(Dispatchers.IO), KoinComponent {

    /**
     * Written from the IO scope and read through data, so a reader may see null or the previous
     * value.
     */
    private var offerScreenInfo: GamificationOfferScreenInfo? = null

    private val observeGamificationOfferAchievedUseCase: ObserveGamificationOfferAchievedUseCase by inject()
    private val getGamificationOfferScreenInfoUseCase: GetGamificationOfferScreenInfoUseCase by inject()

    init {
        observeGamificationOfferAchievedUseCase()
            .onEach { achived ->
                offerScreenInfo = getGamificationOfferScreenInfoUseCase(achived)
                // Listeners are told only after offerScreenInfo is replaced, so re-reading data
                // picks up the new info.
                listeners.invoke { dataSourceStateChanged() }
            }
            .launchIn(this)
    }

    /**
     * Always one item, even before any info has loaded.
     */
    override val data get() = listOf(OfferGamificationItem(offerScreenInfo))

    override fun reset() {
    }
}
