/*
 * Builds a SectionHeader with its header left null.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.dummies

import ru.lorveren.moretv.ui.widgets_new.layouts.section.SectionHeader

fun dummySectionHeader(): SectionHeader = SectionHeader(
    header = null
)
