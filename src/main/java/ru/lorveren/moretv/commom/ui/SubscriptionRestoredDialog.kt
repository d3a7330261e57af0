/*
 * Shows a modal confirmation that a subscription was restored, as a stateless card inside a dialog
 * window that the user cannot dismiss. SubscriptionRestoredDialog picks the card width by device
 * type and passes the texts and close callback on. SubscriptionRestoredCard stacks the title, body
 * text and a right-aligned button in a rounded dark panel. The dialog closes only through
 * closeAction, so the caller must stop composing it there. The previews render the card alone at
 * the two widths the dialog can choose.
 */
package ru.lorveren.moretv.commom.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.DarkL2
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.White0

/**
 * Диалоговое окно с подтверждением возобновления подписки
 *
 * @param dialogTitle Заголовок
 * @param dialogText Основной текст
 * @param dialogButton Текст кнопки возврата
 * @param closeAction Действие, которое будет вызвано при нажатии на кнопку возврата
 */

@Composable
fun SubscriptionRestoredDialog(
    dialogTitle: String,
    dialogText: String,
    dialogButton: String,
    closeAction: () -> Unit,
) {
    // Back press and outside clicks are disabled and onDismissRequest does nothing, so the button
    // is the only exit; if closeAction does not remove this composable from composition, the
    // dialog stays on screen.
    Dialog(
        onDismissRequest = {},
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // Evaluated on each recomposition: tablets get a fixed 410 dp card, and other devices fill
        // the width the dialog window allows.
        val modifier =
            if (isTablet()) {
                Modifier.width(410.dp)
            } else {
                Modifier.fillMaxWidth()
            }
        // remember keyed on closeAction keeps the same wrapper lambda across recompositions and
        // creates a new one only when the caller passes a different closeAction instance.
        SubscriptionRestoredCard(
            modifier = modifier,
            dialogTitle = dialogTitle,
            dialogText = dialogText,
            dialogButton = dialogButton,
            closeAction = remember(closeAction) { { closeAction() } }
        )
    }
}

/**
 * Карточка диалогового окна
 *
 * @param modifier Модификатор
 * @param dialogTitle Заголовок
 * @param dialogText Основной текст
 * @param dialogButton Текст кнопки возврата
 * @param closeAction Действие, которое будет вызвано при нажатии на кнопку возврата
 */
@Composable
fun SubscriptionRestoredCard(
    modifier: Modifier,
    dialogTitle: String,
    dialogText: String,
    dialogButton: String,
    closeAction: () -> Unit,
) {
    // The rounded background is chained after the caller's modifier, so it paints the area that
    // the width constraint from the dialog sizes.
    Column(
        modifier = modifier.background(DarkL2, RoundedCornerShape(6.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title alone gets 16 dp of top padding, which forms the card's top margin; the texts
        // below use 8 dp gaps.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = dialogTitle,
            color = White0,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontFamily = Montserrat,
        )
        // The body matches the title in size and colour and differs only in weight, Medium against
        // the title's Bold.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            text = dialogText,
            color = White0,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            fontFamily = Montserrat,
        )
        // align(Alignment.End) overrides the column's Start alignment for this child only, which
        // moves the button to the trailing edge.
        TextButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            onClick = closeAction
        ) {
            // The label's colour is set explicitly, which overrides the content colour TextButton
            // would otherwise apply.
            Text(
                text = dialogButton,
                color = White0,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Montserrat
            )
        }
    }
}

/**
 * Отображение диалогового окна на нормальном экране
 */
@Composable
@Preview
private fun SubscriptionRestoredDialogMobilePreview() {
    // Uses the same fillMaxWidth modifier as the non-tablet branch of the dialog, with empty body
    // text.
    SubscriptionRestoredCard(
        modifier = Modifier.fillMaxWidth(),
        dialogTitle = "Подписка восстановлена",
        dialogText = "",
        dialogButton = "OK",
        closeAction = {}
    )
}

/**
 * Отображение диалогового окна на планшетном экране
 */
@Composable
@Preview
private fun SubscriptionRestoredDialogTabletPreview() {
    // Uses the same 410 dp width as the tablet branch of the dialog.
    SubscriptionRestoredCard(
        modifier = Modifier.width(410.dp),
        dialogTitle = "Подписка восстановлена",
        dialogText = "",
        dialogButton = "OK",
        closeAction = {}
    )
}
