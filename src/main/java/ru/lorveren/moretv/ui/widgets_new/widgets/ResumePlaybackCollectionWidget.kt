/*
 * Widget for resuming playback. The private constructor pins the data source to
 * ResumePlaybackDataSource. The companion invoke supplies a new one plus the
 * resumePlaybackViewSource value, so callers pass only a name.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ResumePlaybackDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ResumePlaybackCollectionWidget private constructor(dataSource: ResumePlaybackDataSource,
                                                         viewSource: ViewSource<PlaybackItem>,
                                                         name: String?)
    : AbstractWidget<PlaybackItem>(dataSource, viewSource, name) {

    companion object {
        operator fun invoke(name: String?): ResumePlaybackCollectionWidget {
            // name may be null and goes unchanged to AbstractWidget.
            return ResumePlaybackCollectionWidget(ResumePlaybackDataSource(),
                    resumePlaybackViewSource, name)
        }
    }
}
