/*
 * Declares a source-only annotation that tags a property, getter or setter with a string alias.
 */
package ru.lorveren.moretv.common.utils.customviews

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * SOURCE retention drops the annotation at compile time, so it is absent from bytecode and
 * invisible to reflection.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER)
annotation class LayoutEditorAttribute(val alias: String)
