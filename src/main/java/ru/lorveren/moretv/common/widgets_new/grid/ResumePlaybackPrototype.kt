/*
 * Carries only an optional title, and implements WithTitle but not WithId.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

class ResumePlaybackPrototype (override val title: String?) : LayoutWidgetPrototype, WithTitle {

    companion object {
        const val path = "WidgetResumePlayback"
    }

}
