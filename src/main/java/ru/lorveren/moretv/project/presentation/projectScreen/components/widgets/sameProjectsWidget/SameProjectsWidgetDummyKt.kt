/*
 * Builds the placeholder version of the same-projects widget by giving WidgetTitleDummy the
 * five-card placeholder row as its content, and previews that result.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.sameProjectsWidget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.lorveren.moretv.core_compose.components.WidgetTitleDummy

@Composable
fun SameProjectsWidgetDummy() {
    WidgetTitleDummy(ComposableSingletonsSameProjectsWidgetDummyKt.projectPlaceholderRow)
}

@Preview
@Composable
private fun ProjectSameProjectsDummyPreview() {
    SameProjectsWidgetDummy()
}
