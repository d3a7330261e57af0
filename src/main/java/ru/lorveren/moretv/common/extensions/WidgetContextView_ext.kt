/*
 * Casts a view's widget context to Bone, yielding null for anything else.
 */
package ru.lorveren.moretv.common.extensions

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetContextView

val WidgetContextView.contextBone: Bone?
    get() = widgetContext as? Bone
