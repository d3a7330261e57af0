/*
 * Shows a project's cast inside a bottom sheet. The sheet receives the back-press flow and the
 * hide callback, and its content lists people grouped under the map's keys. A tap on a person
 * becomes CastScreenUserAction.OnPersonClick, carrying that person's id and name. The preview
 * renders it on a TV-sized device with one group of three sample people.
 */
package ru.lorveren.moretv.cast.presentation.castScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.cast.domain.model.CastPerson
import ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet.CastContent
import ru.lorveren.moretv.core_compose.components.bottomSheet.MoreBottomSheet

@Composable
fun CastScreen(
    cast: Map<String, List<CastPerson>>,
    backPressed: SharedFlow<Boolean>,
    onHide: () -> Unit,
    onUserAction: (CastScreenUserAction) -> Unit
) {
    MoreBottomSheet(
        backPressed = backPressed,
        onHide = onHide,
    ) {
        // Keyed on onUserAction, so CastContent gets the same lambda across recompositions until a
        // new callback arrives.
        val onPersonClick = remember(onUserAction) { { person: CastPerson -> onUserAction(CastScreenUserAction.OnPersonClick(person.personId, person.name)) } }

        CastContent(cast = cast, onPersonClick = onPersonClick)
    }
}

@Preview(device = Devices.TV_1080p)
@Composable
fun CastScreenPreview() {
    val cast = buildMap<String, List<CastPerson>> {
        put("Актеры", buildList {
            add(CastPerson("rutrum", "Glenn Long", 2300, "consequat", "necessitatibus", "http://www.bing.com/search?q=aliquid"))
            add(CastPerson("maiestatis", "Norman Johnson", 8761, "explicari", "euripidis", "http://www.bing.com/search?q=mel"))
            add(CastPerson("cetero", "Graham Landry", 5854, "nonumy", "quas", "https://www.google.com/#q=omittantur"))
        })
    }

    // Nothing emits into this fresh flow, so the preview sheet never sees a back press.
    CastScreen(cast = cast, backPressed = MutableSharedFlow(), onHide = {}, onUserAction = {})
}
