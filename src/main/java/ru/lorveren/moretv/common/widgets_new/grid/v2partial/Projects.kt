/*
 * Projects widget model with an id, a title and a style. A null style becomes Style(scale =
 * large), and inside Style a null scale also becomes large, so widgetStyle.scale is never null.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class Projects(

    override val contentId: String?,
    val title: String?,
    widgetStyle: Style?
) : OrderedWidget, WithId {

    /**
    Style definition of projects widget
     */

    val widgetStyle: Style
    init {
        this.widgetStyle = widgetStyle ?: Style(scale = Scale.large)
    }
    enum class Scale {
        small,
        medium,
        large,
        unknown
    }

    class Style(

        scale: Scale?
    ) {
        val scale: Scale
        init {
            this.scale = scale ?: Scale.large
        }
    }
}
