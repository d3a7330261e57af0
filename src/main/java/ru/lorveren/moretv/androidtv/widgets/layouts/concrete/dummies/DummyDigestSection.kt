/*
 * Builds a one-element list holding a digest collection layout with rectangle-style cards and a
 * single widget fed from static data.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies

import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.DigestsCollectionLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.digestWidget.DigestsCardsViewSource
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget

/**
 * Ten null entries give the collection ten card slots that carry no digest values.
 */
fun dummyDigestSection() : List<DigestsCollectionLayout> {
    return listOf(
        DigestsCollectionLayout(
            listOf(widget(staticDataSource(List(10) {null}), DigestsCardsViewSource)),
            DigestCard.DigestCardStyle.RECTANGLE
        )

    )
}
