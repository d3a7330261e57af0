/*
 * Draws the body of a dialog card: an optional picture, a bold title, a body text, then a blue
 * positive button stacked above a dark gray negative one. It holds no state. The caller supplies
 * every text and both callbacks, and each button's lambda only calls its own callback. The
 * caller's modifier sizes and places the card, while the inner column keeps fixed paddings and
 * gaps. Nothing here shows or dismisses a window, so any hiding has to happen in the caller's
 * callbacks.
 */
package ru.lorveren.moretv.core_compose.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1

//кастомный диалог, куда можно прокинуть два текста, картинку и две кнопки - сверху нежно синяя с белым текстом,
// снизу кнопка серая с белым текстом
@Composable
fun CustomDialogWithTwoButtons(
    modifier: Modifier = Modifier,
    painter: Painter?,
    dialogTitle: String,
    dialogText: String,
    buttonPositiveText: String,
    buttonNegativeText: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
) {
    // Zero elevation leaves the card without a shadow, and the 6.dp rounded shape clips the
    // column's dark fill at the corners.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        elevation = 0.dp,

        ) {
        // The background comes before the padding, so the dark fill covers the padded area too.
        // Swapping the order would leave a band of the card's own color around the content.
        Column(
            modifier = Modifier
                .background(darkL2)
                .padding(
                    start = 32.dp,
                    top = 46.dp,
                    end = 32.dp,
                    bottom = 40.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With a null painter no image is laid out, and the title's 14.dp top gap then sits
            // right under the 46.dp column padding, 60.dp from the card's top edge.
            if (painter != null) {
                // fillMaxWidth followed by wrapContentWidth centers the image even though the
                // column aligns its children to Start. A null contentDescription marks the image
                // as decorative.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Fit,
                )
            }
            // The title is limited to two lines, and any longer text is cut off.
            Text(
                text = dialogTitle,
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = white0,
                fontStyle = FontStyle.Normal,
                fontFamily = montserrat,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                lineHeight = 24.sp,
                maxLines = 2,
            )
            // Without maxLines, a long body text makes the dialog as tall as it needs to be.
            Text(
                text = dialogText,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = white1,
                fontStyle = FontStyle.Normal,
                fontFamily = montserrat,
                fontWeight = FontWeight.Medium,
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )
            // Both buttons share a 40.dp height, a 14.dp radius and 11.sp bold all-caps text.
            // There is a 28.dp gap above this first button and 8.dp between the two buttons.
            MoreBlueButton(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                text = buttonPositiveText,
                allCaps = true,
            ) {
                positiveAction()
            }
            MoreDarkGrayButton(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                text = buttonNegativeText,
                allCaps = true,
            ) {
                negativeAction()
            }
        }
    }
}
