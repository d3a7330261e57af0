/*
 * Builds one horizontal digest row. Its single widget draws ten null items through
 * DigestsCardsViewSource, and the caller's sizer sets the width of the rectangle-styled cards.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.dummies

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DigestsCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.widgets.DigestsCardsViewSource

/**
 * Returns a one-element list. The RECTANGLE style makes DigestsCollectionLayout give each card a
 * height equal to its width divided by 1.82.
 */
fun dummyDigestSection(
    sizer: EightColSizer
): List<DigestsCollectionLayout> = listOf(
    DigestsCollectionLayout(
        widgets = listOf(
            widget(
                dataSource = staticDataSource(List(10) { null }),
                viewSource = DigestsCardsViewSource
            )
        ),
        sizer = sizer,
        digestCardStyle = DigestCard.DigestCardStyle.RECTANGLE
    )
)
