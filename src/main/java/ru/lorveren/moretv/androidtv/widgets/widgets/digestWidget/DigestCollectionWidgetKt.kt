@file:JvmName("DigestCollectionWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.digestWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

// Digest cards with a placeholder layout shown while loading
val DigestsCardsViewSource: ViewSource<DigestCard> =
    viewSource(ViewsRecycler.shared) { DigestCardView(it) }.skeleton(R.layout.placeholder_digest_card)
