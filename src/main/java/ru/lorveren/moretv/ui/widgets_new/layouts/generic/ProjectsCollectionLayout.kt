/*
 * Computes project card sizes from a poster width, with the poster height as width / 0.7 rounded
 * up. calculateSize picks the poster width for each preset and device type, and toSpans gives each
 * preset's EightColSizer column spans.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context

import kotlin.math.ceil

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.purchase_api.PurchaseService

private val posterRatio = 0.7
private val underposterHeight = 33.0

// Without an active subscription the card reserves extra height under the poster.
fun projectCardSize(imageWidth: Double): Size<Double> {
    // Example: width 109 gives 109 / 0.7 ≈ 155.7, which rounds up to 156 with a subscription and
    // to 189 (155.7 + 33) without one. The subscription state is read on every call.
    val imageHeight = ceil(if (Kodein.global.direct.instance<PurchaseService>().activeSubscription != null) {
        imageWidth / posterRatio
    } else {
        imageWidth / posterRatio + underposterHeight
    })
    return Size(ceil(imageWidth), imageHeight)
}

/**
 * Uses the same poster ratio but never adds the under-poster height, whatever the subscription
 * state.
 */
fun distributorProjectCardSize(imageWidth: Double): Size<Double> {
    return Size(ceil(imageWidth), ceil(imageWidth / posterRatio))
}

fun ProjectCardsSize.calculateSize(): Size<Double> = when (this) {
    ProjectCardsSize.small -> projectCardSize(if (!Kodein.global.direct.instance<Context>().isTablet()) 109.0 else 136.0)
    ProjectCardsSize.large -> projectCardSize(if (!Kodein.global.direct.instance<Context>().isTablet()) 175.0 else 190.0)
    // The distributor size is the same on phones and tablets.
    ProjectCardsSize.distributorProject -> distributorProjectCardSize(265.0)
}

fun ProjectCardsSize.toSpans(): EightColSizer.Spans = when (this) {
    ProjectCardsSize.small -> EightColSizer.Spans(6, 4, 3)
    ProjectCardsSize.large -> EightColSizer.Spans(7, 5, 4)
    // This preset has no spans, so calling toSpans on it throws NotImplementedError.
    ProjectCardsSize.distributorProject -> throw NotImplementedError()
}
