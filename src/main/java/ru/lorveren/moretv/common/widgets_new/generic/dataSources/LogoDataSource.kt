/*
 * Supplies one default Logo card on every read; reset does nothing.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import ru.lorveren.moretv.common.models.Logo
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class LogoDataSource : DataSource<Logo>() {
	override val data: List<Logo>
		get() = listOf(Logo())

	override fun reset() {

	}
}
