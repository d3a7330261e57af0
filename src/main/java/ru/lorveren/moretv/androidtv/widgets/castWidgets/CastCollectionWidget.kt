/*
 * Builds a widget that lists a project's cast. The private constructor plus the companion invoke
 * let callers write CastCollectionWidget(projectId, name), which pairs a ProjectCastDataSource for
 * that project with the shared castCardsViewSource.
 */
package ru.lorveren.moretv.androidtv.widgets.castWidgets

import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectCastDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class CastCollectionWidget private constructor(dataSource: DataSource<PersonBase>, viewSource: ViewSource<PersonBase>, name: String) :
	AbstractWidget<PersonBase>(dataSource, viewSource, name) {
	companion object {

		operator fun invoke(projectId: Int, name: String): CastCollectionWidget {
			val dataSource = ProjectCastDataSource(projectId)
			val viewSource = castCardsViewSource
			return CastCollectionWidget(dataSource, viewSource, name)
		}
	}
}
