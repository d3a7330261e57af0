/*
 * Describes one compilation screen: its title, analytics source, screen name and optional id.
 */
package ru.lorveren.moretv.ui.widgets_new

import ru.lorveren.moretv.common.analytics.CompilationSource

class CompilationInfo(
    val title: String?,
    val compilationSource: CompilationSource,
    val screen: String,
    val id: Int? = null
)
