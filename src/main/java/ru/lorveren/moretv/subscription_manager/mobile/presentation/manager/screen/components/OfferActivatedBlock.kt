/*
 * Renders a card that confirms an activated offer: a bold title above a centered description in
 * which the old and new price texts are set in semibold. Each price is looked up in the
 * description once, before layout. The positions found become span ranges in an annotated string
 * that the second Text draws. A preview builds sample screen info and shows the card at full
 * width.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferActivatedScreenInfo

/**
 * The caller controls size through the modifier. The block adds a gradient background, rounded
 * corners and inner padding. Padding comes after the background, so the gradient also fills the
 * padded area.
 */
@Composable
fun OfferActivatedBlock(
    modifier: Modifier = Modifier,
    screenInfo: OfferActivatedScreenInfo
) {
    val annotatedFirstString = screenInfo.description
    // indexOf returns only the first match, or -1 when the text is absent. If the price text also
    // appears earlier in the description, that earlier occurrence is the one made semibold.
    val indexOld = annotatedFirstString.indexOf(screenInfo.oldPrice)
    val indexNew = annotatedFirstString.indexOf(screenInfo.newPrice)
    Column(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        darkL2,
                        darkL1
                    )
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = screenInfo.title,
            color = white2,
            fontSize = 16.sp,
            fontFamily = montserrat,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Both prices are bolded only when each one is found, at index 0 too. Otherwise the
        // description shows with no bold spans. Each span ends at its index plus the price
        // length, so in the preview "299 р" covers five characters.
        val annotatedString = buildAnnotatedString {
            append(annotatedFirstString)
            // Highlight the old and new prices inside the description
            if (indexNew >= 0 && indexOld >= 0){
                addStyle(
                    SpanStyle(
                        fontWeight = FontWeight.SemiBold
                    ),
                    indexOld,
                    indexOld + screenInfo.oldPrice.length
                )
                // When the old and new price strings are equal, both lookups return the same
                // index, and the two spans cover the same range.
                addStyle(
                    SpanStyle(
                        fontWeight = FontWeight.SemiBold
                    ),
                    indexNew,
                    indexNew + screenInfo.newPrice.length
                )
            }
        }

        // Medium is the base weight for the whole description; the spans raise only the price
        // ranges to SemiBold.
        Text(
            text = annotatedString,
            color = white2,
            fontSize = 13.sp,
            fontFamily = montserrat,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun OfferActivatedPreview(){
    val item = OfferActivatedScreenInfo(
        title = "Скидка активирована",
        description = "Следующее списание за подписку состоится 22.06.2023 и составит 149 р вместо 299 р",
        oldPrice = "299 р",
        newPrice = "149 р"
    )
    // The preview passes fillMaxWidth, because the block sets no width of its own.
    OfferActivatedBlock(Modifier.fillMaxWidth(), item)
}
