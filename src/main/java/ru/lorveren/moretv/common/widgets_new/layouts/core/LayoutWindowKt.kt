/*
 * Extensions over LayoutWindow. One gives a combined uuid for a list by hashing its members' uuids
 * with reduceHash. The other lists a window's ancestors from nearest parent to root, or an empty
 * list when it has no parent.
 */
@file:JvmName("LayoutWindowKt")

package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.widgets_new.layouts.reduceHash

val List<LayoutWindow>.uuid: Int
    get() = with(this) {
        map {
            it.uuid
        }
    }.reduceHash()

val LayoutWindow.parents: List<LayoutWindow>
    get() = parentLayout?.let { parent ->
        mutableListOf<LayoutWindow>(parent).also {
            var item: LayoutWindow = parent
            while (item.parentLayout != null) {
                item = item.parentLayout!!
                it.add(item)
            }
        }
    } ?: emptyList()
