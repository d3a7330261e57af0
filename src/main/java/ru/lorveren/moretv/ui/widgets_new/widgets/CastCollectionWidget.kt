/*
 * A widget that lists a project's cast by joining a project cast data source with the shared cast
 * card view source.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectCastDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class CastCollectionWidget private constructor(dataSource: DataSource<PersonBase>, viewSource: ViewSource<PersonBase>, name: String?) : AbstractWidget<PersonBase>(dataSource, viewSource, name) {

  companion object {
    /**
     * invoke lets callers write CastCollectionWidget(projectId, name) while the real constructor
     * stays private; each call builds a new data source for the given project.
     */
    operator fun invoke(projectId: Int, name: String?): CastCollectionWidget {
      var source = ProjectCastDataSource(projectId)
      return CastCollectionWidget(source, castCardsViewSource, name)
    }
  }

}
