/*
 * Holds the track widgets for seasons together with their group screen widget model.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.widgets.base.interfaces.Widget
import ru.lorveren.moretv.common.widgets.impl.GroupScreenWidgetModel

class SeasonsData(val widgets: List<Widget<Track>>, val model: GroupScreenWidgetModel)
