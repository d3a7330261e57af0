/*
 * Builds a GroupScreenWidgetModel from a grid group: its title, plus one Subtitle per item, in
 * item order.
 */
package ru.lorveren.moretv.core.extensions

import ru.lorveren.moretv.common.models.AppScreenGridGroupWidget
import ru.lorveren.moretv.common.widgets.impl.GroupScreenWidgetModel

fun AppScreenGridGroupWidget.groupModel()
        = GroupScreenWidgetModel(title, items.map { GroupScreenWidgetModel.Subtitle(it.title, it.group) }.toTypedArray())
