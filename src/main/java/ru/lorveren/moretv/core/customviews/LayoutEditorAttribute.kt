/*
 * A documentation-only marker that records an alias string on a property or its accessors. Its
 * retention is SOURCE, so it is gone after compilation and cannot be read at runtime.
 */
package ru.lorveren.moretv.core.customviews

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.SOURCE)
annotation class LayoutEditorAttribute(val alias: String)
