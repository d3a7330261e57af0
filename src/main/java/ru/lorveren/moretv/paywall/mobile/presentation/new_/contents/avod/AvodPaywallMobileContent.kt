/*
 * Draws a full-screen paywall that offers a subscription, using a radial gradient background, a
 * centered column of promo content and a close button laid over it. Every text shown comes from
 * the AvodPaywallScreenInfo passed in. Every tap goes to a caller lambda, and the two loading
 * flags go straight to the buttons. The composable keeps no state of its own, so the caller owns
 * the loading and navigation state and recomposes with new values. A preview function at the end
 * renders it with sample strings.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.avod

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.avod.AvodPaywallScreenInfo

/**
 * Stateless. To show progress, a caller changes isLoadingBuy or isLoadingRestore and recomposes,
 * and the matching callback fires on each click whatever the flag's value here.
 */
@Composable
fun AvodPaywallMobileContent(
    screenInfo: AvodPaywallScreenInfo,
    isLoadingBuy: Boolean,
    isLoadingRestore: Boolean,
    onClickClose: () -> Unit,
    onClickBuy: () -> Unit,
    onClickRestore: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
) {
    // Screen size in dp is read here only to size the background gradient below.
    val configuration = LocalConfiguration.current
    // The gradient is centered at Offset.Zero, the top-left corner, and its radius is the screen
    // width plus height, converted to px and scaled by 0.88. For a 360x800 dp screen at density 3
    // that gives 1160 dp = 3480 px, times 0.88 = 3062.4 px. Clamp keeps the last color, black,
    // beyond that radius.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    colors = listOf(darkL3, black),
                    center = Offset.Zero,
                    radius = with(LocalDensity.current) {
                        (configuration.screenWidthDp + configuration.screenHeightDp).dp.toPx()
                    }.times(0.88f),
                    tileMode = TileMode.Clamp,
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // This column carries all the content except the close button, which sits above it in the
        // same Box.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one at the end of the column share the leftover height equally,
            // so the content block stays vertically centered whatever the screen height.
            Spacer(modifier = Modifier.weight(1f))

            // A decorative poster. Its null contentDescription keeps it out of accessibility
            // services.
            Image(
                painter = painterResource(id = R.drawable.elements_paywall_no_ad_content_posters_mobile),
                contentDescription = null,
            )

            // Setting includeFontPadding to false drops Android's extra font padding, so
            // lineHeight and the padding set here alone decide the spacing. The same style is used
            // on every Text in this file.
            Text(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 16.dp,
                        end = 20.dp,
                    )
                    .fillMaxWidth(),
                text = screenInfo.title,
                color = white0,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )

            // The description may contain explicit line breaks, as in the preview, and is centered
            // line by line.
            Text(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 6.dp,
                        end = 20.dp,
                    )
                    .fillMaxWidth(),
                text = screenInfo.description,
                color = white0,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )

            // The buy button passes isLoadingBuy through unchanged. Its 40 dp side insets make it
            // narrower than the text blocks above it.
            MoreBlueButton(
                modifier = Modifier
                    .padding(
                        start = 40.dp,
                        top = 20.dp,
                        end = 40.dp,
                    )
                    .fillMaxWidth()
                    .height(40.dp),
                text = screenInfo.buttonBuy,
                isLoading = isLoadingBuy,
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                onClick = onClickBuy,
            )

            // orEmpty turns null into "" and takeIf then drops "", so this caption is composed
            // only for a non-null, non-empty string. The wide 88 dp side padding keeps it to a
            // narrow centered strip.
            screenInfo.infoBuyBlock.orEmpty().takeIf { it.isNotEmpty() }?.let { info ->
                Text(
                    modifier = Modifier
                        .padding(
                            start = 88.dp,
                            top = 8.dp,
                            end = 88.dp,
                        )
                        .fillMaxWidth(),
                    text = info,
                    color = grey2,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
            }

            // The 40 dp top padding sets the restore action apart from the buy block. Its loading
            // flag is separate, so either button can show loading without the other.
            MoreDarkGrayButton(
                modifier = Modifier
                    .padding(
                        start = 68.dp,
                        top = 40.dp,
                        end = 68.dp,
                    )
                    .fillMaxWidth()
                    .height(40.dp),
                text = screenInfo.buttonRestoreSubscription,
                isLoading = isLoadingRestore,
                radius = 12.dp,
                textSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                onClick = onClickRestore,
            )

            // The full sentence and the privacy and agreement link texts all come from
            // privacyAndAgreement. Each link has its own callback and its own color, white2
            // against grey2 for the body text.
            PrivacyAndAgreementBlock(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 24.dp,
                        end = 20.dp,
                    )
                    .fillMaxWidth(),
                fullText = screenInfo.privacyAndAgreement.text,
                privacyText = screenInfo.privacyAndAgreement.privacyLinkText,
                agreementText = screenInfo.privacyAndAgreement.agreementLinkText,
                textColor = grey2,
                linkColor = white2,
                onClickPrivacy = onClickPrivacy,
                onClickAgreement = onClickAgreement,
            )

            // This is the bottom half of the centering pair that starts at the top of the column.
            Spacer(modifier = Modifier.weight(1f))
        }

        // Declared after the column, so it is drawn on top of it. align(TopEnd) overrides the
        // Box's TopStart alignment for this child only, and the 48 dp top padding pushes it below
        // the top edge of the screen.
        IconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = 48.dp,
                    end = 12.dp,
                )
                .size(32.dp),
            onClick = onClickClose,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.vector_close),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            },
        )
    }
}

/**
 * A design-time preview only. It fills the model with sample strings and no-op callbacks, with
 * both loading flags off.
 */
@Composable
@Preview(showBackground = true)
private fun AvodPaywallMobileContentPreview() {
    // infoBuyBlock is not passed, so the default value of AvodPaywallScreenInfo decides whether
    // the optional caption appears. The fourth AgreementAndPrivacyInfo argument is given as a
    // positional null.
    AvodPaywallMobileContent(
        screenInfo = AvodPaywallScreenInfo(
            title = "Отключение рекламы включено в подписку",
            description = "Также подписка откроет доступ\nк 2500 эксклюзивных сериалов и фильмов",
            buttonBuy = "Попробовать 30 дней бесплатно",
            buttonRestoreSubscription = "Восстановить подписку",
            privacyAndAgreement = AgreementAndPrivacyInfo(
                text = "Оформляя подписку, ты соглашаешься с\n" +
                    "условиями Пользовательского соглашения и\n" +
                    "Политики конфиденциальности",
                privacyLinkText = "Политики конфиденциальности",
                agreementLinkText = "Пользовательского соглашения",
                null,
            ),
        ),
        isLoadingBuy = false,
        isLoadingRestore = false,
        onClickClose = {},
        onClickBuy = {},
        onClickRestore = {},
        onClickPrivacy = {},
        onClickAgreement = {},
    )
}
