/*
 * Builds one distributors row whose single widget feeds ten null items to distributorViewSource,
 * with card width taken from the caller's sizer.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.dummies

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DistributorsCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.widgets.distributorViewSource

/**
 * The result always holds exactly one layout, and item height follows from
 * DistributorsCollectionLayout's 0.55 ratio to width.
 */
fun dummyDistributorsSection(
    sizer: EightColSizer
): List<DistributorsCollectionLayout> = listOf(
    DistributorsCollectionLayout(
        widgets = listOf(
            widget(
                dataSource = staticDataSource(List(10) { null }),
                viewSource = distributorViewSource
            )
        ),
        sizer = sizer
    )
)
