/*
 * Exposes the given person list, as passed, as widget data; reset does nothing.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.searchFragment

import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class SearchPersonDataSource(personCards: List<PersonBase>) : DataSource<PersonBase>() {
    override val data: List<PersonBase> = personCards

    override fun reset() {}
}
