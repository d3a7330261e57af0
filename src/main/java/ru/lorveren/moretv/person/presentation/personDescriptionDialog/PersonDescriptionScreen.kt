/*
 * Lays out the person description as a bottom sheet: PersonDescriptionContent sits inside
 * MoreBottomSheet, which receives the back-press flow and the hide callback unchanged. The screen
 * keeps no state of its own, and the hosting fragment owns the flow and decides what hiding does.
 * The preview supplies long placeholder text, a flow that never emits and an empty hide callback,
 * so it renders the sheet without any host.
 */
package ru.lorveren.moretv.person.presentation.personDescriptionDialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.core_compose.components.bottomSheet.MoreBottomSheet

/**
 * Takes a SharedFlow rather than a MutableSharedFlow, so this screen can only collect back
 * presses, and only the caller can emit them.
 */
@Composable
fun PersonDescriptionScreen(
    name: String,
    description: String,
    backPressed: SharedFlow<Boolean>,
    onHide: () -> Unit
) {
    MoreBottomSheet(
        backPressed = backPressed,
        onHide = onHide
    ) {
        PersonDescriptionContent(name = name, description = description)
    }
}

@Preview
@Composable
private fun PersonDescriptionScreenPreview() {
    PersonDescriptionScreen(
        name = "Иван Иванов",
        description = "At vero eos et accusamus et iusto odio dignissimos ducimus qui" +
            " blanditiis praesentium voluptatum deleniti atque corrupti quos dolores et " +
            "quas molestias excepturi sint occaecati cupiditate non provident, similique" +
            " sunt in culpa qui officia deserunt mollitia animi, id est laborum et " +
            "dolorum fuga. Et harum quidem rerum facilis est et expedita distinctio. Nam" +
            " libero tempore, cum soluta nobis est eligendi optio cumque nihil " +
            "impedit quo minus id quod maxime placeat facere possimus, omnis voluptas " +
            "assumenda est, omnis dolor repellendus. Temporibus autem quibusdam et aut " +
            "officiis debitis aut rerum necessitatibus saepe eveniet ut et voluptates " +
            "repudiandae sint et molestiae non recusandae. Itaque earum rerum hic tenetur" +
            " a sapiente delectus, ut aut reiciendis voluptatibus maiores alias consequatur aut " +
            "perferendis doloribus asperiores repellat.",
        backPressed = MutableSharedFlow(),
        onHide = {}
    )
}
