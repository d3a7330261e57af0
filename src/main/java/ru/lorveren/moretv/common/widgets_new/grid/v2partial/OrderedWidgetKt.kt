/*
 * Infix helper that pairs a schema's jsonCase string with a class for OrderedWidget's type table.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import ru.lorveren.moretv.common.widgets_new.ContentTypeSchema

infix fun <T: Any> KClass<T>.named(type: ContentTypeSchema) = type.jsonCase to this
