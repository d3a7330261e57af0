/*
 * Layout widget prototype with an integer content id and optional title; its companion holds a
 * fixed favourites path string.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

class FavouritesPrototype(override val contentId: Int, override val title: String?) : LayoutWidgetPrototype,
    WithTitle, WithId {

    companion object {
        const val path = "/gondwana/v1/favourites"
    }
}
