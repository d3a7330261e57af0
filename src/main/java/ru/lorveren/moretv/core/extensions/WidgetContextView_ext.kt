/*
 * Exposes a widget's context as a Bone, or null when it is not one.
 */
package ru.lorveren.moretv.core.extensions

import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetContextView

val WidgetContextView.contextBone: Bone?
    get() = widgetContext as? Bone
