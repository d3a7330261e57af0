/*
 * Builds one resume-playback row from a single widget that renders ten null items through
 * resumePlaybackViewSource.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.dummies

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ResumePlaybackCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.resumePlaybackViewSource

/**
 * Unlike the digest and distributor builders, ResumePlaybackCollectionLayout takes one widget
 * rather than a list, and the sizer passes straight through.
 */
fun dummyPlaybackSection(
    sizer: EightColSizer
): List<ResumePlaybackCollectionLayout> = listOf(
    ResumePlaybackCollectionLayout(
        widget = widget(
            dataSource = staticDataSource(List(10) { null }),
            viewSource = resumePlaybackViewSource
        ),
        sizer = sizer
    )
)
