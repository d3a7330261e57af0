/*
 * Wraps the track text in MoreBottomSheet and passes the fragment's back-press flow and hide
 * callback straight through. The screen keeps no state of its own. The preview renders it with
 * sample text, a flow that never emits and a callback that does nothing.
 */
package ru.lorveren.moretv.project_series.presentation.trackDescriptionScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.core_compose.components.bottomSheet.MoreBottomSheet

/**
 * Takes SharedFlow rather than MutableSharedFlow, so this screen can read back-press events but
 * cannot emit them.
 */
@Composable
fun TrackDescriptionScreen(
    title: String?,
    description: String?,
    backPressed: SharedFlow<Boolean>,
    onHide: () -> Unit
) {
    // The sheet gets both the back-press flow and onHide, so back handling and hiding are decided
    // there, not in this function.
    MoreBottomSheet(
        backPressed = backPressed,
        onHide = onHide
    ) {
        // Both strings are passed as-is, even when null, so TrackDescriptionContent must handle
        // null values itself.
        TrackDescriptionContent(title, description)
    }
}

@Composable
@Preview
private fun TrackDescriptionScreenPreview() {
    // The long description lets the preview show how the sheet lays out text that spans many
    // lines.
    TrackDescriptionScreen(
        "Серия 1",
        "At vero eos et accusamus et iusto odio dignissimos ducimus qui " +
                "blanditiis praesentium voluptatum deleniti atque corrupti " +
                "quos dolores et quas molestias excepturi sint occaecati cupiditate " +
                "non provident, similique sunt in culpa qui officia deserunt mollitia " +
                "animi, id est laborum et dolorum fuga. Et harum quidem rerum facilis est " +
                "et expedita distinctio. Nam libero tempore, cum soluta nobis est eligendi " +
                "optio cumque nihil impedit quo minus id quod maxime placeat facere possimus, " +
                "omnis voluptas assumenda est, omnis dolor repellendus. Temporibus autem " +
                "quibusdam et aut officiis debitis aut rerum necessitatibus saepe eveniet ut " +
                "et voluptates repudiandae sint et molestiae non recusandae. Itaque earum " +
                "rerum hic tenetur a sapiente delectus, ut aut reiciendis voluptatibus maiores " +
                "alias consequatur aut perferendis doloribus asperiores repellat.",
        MutableSharedFlow()
    ) {}
}
