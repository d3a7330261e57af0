/*
 * A widget for one digest, built from a digest data source and the shared digest card view source.
 * Its identity comes from the collection path, not from the digest id.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DigestDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class DigestCollectionWidget private constructor(collectionPath: String, dataSource: DataSource<DigestCard>, viewSource: ViewSource<DigestCard>, name: String?) : AbstractWidget<DigestCard>(dataSource, viewSource, name) {
  /**
   * Widgets with the same collectionPath get the same uuid, whatever their digestId.
   */
  override val uuid: Int = collectionPath.hashCode()

  companion object {
    operator fun invoke(collectionPath: String, digestId: Int, name: String? = null): DigestCollectionWidget {
      // The same name goes to both the data source and the widget.
      val source = DigestDataSource(digestId, name)
      return DigestCollectionWidget(collectionPath, source, DigestsCardsViewSource, name)
    }
  }

}
