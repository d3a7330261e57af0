package ru.lorveren.moretv.common.widgets_new.layouts.core

/**
 * Call form of List<LayoutWindow>.uuid in LayoutWindowKt.kt.
 */
fun List<LayoutWindow>.getUuid(): Int = uuid
