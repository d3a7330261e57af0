/*
 * Creates a section header with a null section and the default insets.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies

import ru.lorveren.moretv.androidtv.widgets.layouts.section.SectionHeader

fun dummySectionHeader(): SectionHeader = SectionHeader(
    null
)
