/*
 * Renders a subscription discount offer as a centered column: a title, a description with both
 * price substrings in semibold, an optional red error badge, a full-width action button and faded
 * rules text. The caller supplies all content through OfferScreenInfo, along with the loading
 * flag, the error text and the click handler, and the composable keeps no state of its own. Each
 * recomposition recomputes the price positions and rebuilds the styled description. Two private
 * previews show the error state and the loading state.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferScreenInfo

/**
 * Stateless card body for the offer. Tapping the button only calls onClickAction, so the caller
 * must feed back isLoading and errorText for the result to show.
 */
@Composable
fun OfferBlock(
    modifier: Modifier = Modifier,
    screenInfo: OfferScreenInfo,
    onClickAction: () -> Unit,
    isLoading: Boolean,
    errorText: String? = null
) {
    // indexOf returns the first match or -1. In the preview description "...составит 149 р вместо
    // 299 р", oldPrice "149 р" is found at its first appearance. If the same price text appeared
    // earlier in the description, that earlier copy would be the one bolded.
    val oldPriceStartIndex = screenInfo.description.indexOf(screenInfo.oldPrice)
    val newPriceStartIndex = screenInfo.description.indexOf(screenInfo.newPrice)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // This 20dp horizontal padding adds to whatever the caller's modifier sets. The previews
        // pass another 20dp, so their text is inset 40dp from each side.
        Column(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = screenInfo.title,
                color = white0,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))

            // The annotated string is rebuilt on every recomposition. The two index values it uses
            // come from the same screenInfo, so the span ranges match the appended text.
            val descriptionText = buildAnnotatedString {
                append(screenInfo.description)
                // Both prices must be found, or neither is bolded. A price at index 0 counts as
                // found; an empty price string is found at 0 and styles an empty span.
                if (newPriceStartIndex >= 0 && oldPriceStartIndex >= 0) {
                    // Both spans use SemiBold over the description's Medium weight. Since they
                    // share one style, it makes no difference which price is old and which is new,
                    // or whether the spans overlap.
                    addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.SemiBold
                        ),
                        start = oldPriceStartIndex,
                        end = oldPriceStartIndex + screenInfo.oldPrice.length,
                    )
                    addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.SemiBold
                        ),
                        start = newPriceStartIndex,
                        end = newPriceStartIndex + screenInfo.newPrice.length,
                    )

                }

            }

            Text(
                text = descriptionText,
                color = white2,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The badge and its 13dp spacer appear only when errorText is non-null and non-empty.
            // For null or "", the button sits 20dp below the description. With an error, the gap
            // is 20dp, then the badge, then 13dp.
            errorText?.let {
                if (it.isNotEmpty()) {
                    // The background is drawn before the padding, so the red rounded box spans the
                    // text plus 10dp on the sides, 7dp on top and 8dp on the bottom.
                    Text(
                        text = it,
                        modifier = Modifier
                            .background(
                                color = red1,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(
                                start = 10.dp,
                                top = 7.dp,
                                end = 10.dp,
                                bottom = 8.dp
                            ),
                        color = white0,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(13.dp))
                }
            }
            // isEnabled is passed as true whatever the value of isLoading. Any change in click
            // behaviour while loading is left to MoreBlueButton.
            MoreBlueButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                text = screenInfo.buttonApply,
                isLoading = isLoading,
                isEnabled = true,
                onClick = onClickAction
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The rules text uses white0 at 30% alpha, which keeps it below the description in
            // visual weight.
            Text(
                text = screenInfo.offerRules,
                color = white0.copy(alpha = 0.3f),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Error state: isLoading is false and a two-line error message is set, so the red badge and its
 * spacer appear above the button.
 */
@Preview
@Composable
private fun OfferBlockPreview1() {
    val offerInfo = OfferScreenInfo(
        title = "Доступна скидка на подписку",
        description = "После активации стоимость подписки\nсоставит 149 р вместо 299 р",
        buttonApply = "Активировать скидку",
        offerRules = "Данное предложение будет действовать до момента активации скидки или до отменены автопродления подписки",
        newPrice = "299 р",
        oldPrice = "149 р",
        offerId = 0
    )
    OfferBlock(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
        screenInfo = offerInfo,
        onClickAction = {},
        isLoading = false,
        errorText = "Что-то пошло не так :(\nНапиши нам на help@app.example"
    )
}

/**
 * Loading state: errorText is null, so no badge is drawn and the button shows its loading form
 * directly under the description.
 */
@Preview
@Composable
private fun OfferBlockPreview2() {
    val offerInfo = OfferScreenInfo(
        title = "Доступна скидка на подписку",
        description = "После активации стоимость подписки\nсоставит 149 р вместо 299 р",
        buttonApply = "Активировать скидку",
        offerRules = "Данное предложение будет действовать до момента активации скидки или до отменены автопродления подписки",
        newPrice = "299 р",
        oldPrice = "149 р",
        offerId = 0
    )
    OfferBlock(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
        screenInfo = offerInfo,
        onClickAction = {},
        isLoading = true,
        errorText = null
    )
}
