/*
 * Draws the tablet layout of a paywall that offers ad removal with a subscription. A full-screen
 * radial gradient sits behind a fixed-width column, which holds a poster image, a title, a
 * description, a buy button, an optional info line, a restore button and the privacy and agreement
 * links. A close icon is pinned to the top-right corner. All text comes from
 * AvodPaywallScreenInfo, and the composable keeps no state of its own: it shows the two loading
 * flags it is given and passes every click to the caller's lambdas. A preview at the end renders
 * it on a 1920×1080 canvas with sample data.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.avod

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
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
 * Stateless: the caller owns the loading flags and reacts to the callbacks. The expression body
 * runs inside with(LocalConfiguration.current), so screenWidthDp and screenHeightDp can be used
 * directly in the gradient radius.
 */
@Composable
internal fun AvodPaywallTabletContent(
    screenInfo: AvodPaywallScreenInfo,
    isLoadingBuy: Boolean,
    isLoadingRestore: Boolean,
    onClickClose: () -> Unit,
    onClickBuy: () -> Unit,
    onClickRestore: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
) = with(LocalConfiguration.current) {
    // The gradient is centred at Offset.Zero, the top-left corner, so darkL3 fades to black
    // towards the bottom-right, and TileMode.Clamp keeps it black past the radius. The radius is
    // the sum of the screen sides converted to pixels, times 0.88. For example, on the 1920×1080
    // preview at density 2, 3000 dp becomes 6000 px, and 6000 × 0.88 gives a radius of 5280 px.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(darkL3, black),
                        center = Offset.Zero,
                        radius = with(LocalDensity.current) { (screenWidthDp + screenHeightDp).dp.toPx() } * 0.88F,
                        tileMode = TileMode.Clamp,
                    ),
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The column is always 375 dp wide and centred in the Box, however wide the screen is, so
        // wider tablets only add gradient margins.
        Column(
            modifier = Modifier
                .width(375.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one at the end have equal weight, so they share the leftover
            // height equally and centre the content vertically. When the content fills the height,
            // no space is left over and both get zero height.
            Spacer(modifier = Modifier.weight(1F))
            // The image is drawn at its intrinsic size. With a null contentDescription,
            // accessibility services skip it.
            Image(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.elements_paywall_no_ad_content_posters_mobile),
                contentDescription = null,
            )
            // With includeFontPadding switched off, the 16 dp top padding is the real gap between
            // the image and the first line of the title.
            Text(
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                    .fillMaxWidth(),
                text = screenInfo.title,
                color = white0,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
            // Any explicit line breaks in the description are kept, as in the preview's two-line
            // text, and each line is centred.
            Text(
                modifier = Modifier
                    .padding(start = 20.dp, top = 6.dp, end = 20.dp)
                    .fillMaxWidth(),
                text = screenInfo.description,
                color = white0,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
            // The button is inset 40 dp on each side, so it is 295 dp wide inside the 375 dp
            // column. isLoadingBuy is passed straight to its loading state.
            MoreBlueButton(
                modifier = Modifier
                    .padding(start = 40.dp, top = 20.dp, end = 40.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                text = screenInfo.buttonBuy,
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                isLoading = isLoadingBuy,
                onClick = onClickBuy,
            )
            // The info line is shown only when infoBuyBlock is non-null and non-empty. For both
            // null and "", no Text is composed, so its 8 dp top gap disappears as well.
            screenInfo.infoBuyBlock?.let {
                if (it.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .padding(start = 88.dp, top = 8.dp, end = 88.dp)
                            .fillMaxWidth(),
                        text = it,
                        color = grey2,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = montserrat,
                        textAlign = TextAlign.Center,
                        lineHeight = 17.sp,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    )
                }
            }
            // The 68 dp insets make this button 239 dp wide, narrower than the buy button. allCaps
            // = false keeps the restore label in the case it was given.
            MoreDarkGrayButton(
                modifier = Modifier
                    .padding(start = 68.dp, top = 40.dp, end = 68.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                text = screenInfo.buttonRestoreSubscription,
                radius = 12.dp,
                textSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                isLoading = isLoadingRestore,
                allCaps = false,
                onClick = onClickRestore,
            )
            // The block gets the full sentence plus the privacy and agreement link texts, and the
            // preview's data has both link texts appearing word for word inside that sentence.
            // offerText from the same model is not passed here.
            PrivacyAndAgreementBlock(
                modifier = Modifier
                    .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                    .fillMaxWidth(),
                onClickAgreement = onClickAgreement,
                onClickPrivacy = onClickPrivacy,
                fullText = screenInfo.privacyAndAgreement.text,
                privacyText = screenInfo.privacyAndAgreement.privacyLinkText,
                agreementText = screenInfo.privacyAndAgreement.agreementLinkText,
                textColor = grey2,
                linkColor = white2,
            )
            Spacer(modifier = Modifier.weight(1F))
        }
        // Declared after the column so that it is drawn on top of it. The padding is applied
        // before size, so the 32 dp button sits 48 dp below the top edge and 12 dp in from the end
        // edge.
        IconButton(
            onClick = onClickClose,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 48.dp, end = 12.dp)
                    .size(32.dp),
        ) {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = null,
            )
        }
    }
}

/**
 * The preview uses a landscape 1920×1080 canvas on a black background, the tablet size this layout
 * targets.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000, heightDp = 1080, widthDp = 1920)
@Composable
private fun AvodPaywallTabletContent() {
    // In the preview, both link texts appear verbatim inside text, and offerText is left null.
    val info = AgreementAndPrivacyInfo(
        text = "Оформляя подписку, ты соглашаешься с\n" +
            "условиями Пользовательского соглашения и\n" +
            "Политики конфиденциальности",
        privacyLinkText = "Политики конфиденциальности",
        agreementLinkText = "Пользовательского соглашения",
        offerText = null,
    )
    // The call does not pass infoBuyBlock, so the constructor's default is used for it.
    AvodPaywallTabletContent(
        screenInfo = AvodPaywallScreenInfo(
            title = "Отключение рекламы включено в подписку",
            description = "Также подписка откроет доступ\n" +
                "к 2500 эксклюзивных сериалов и фильмов",
            buttonBuy = "Попробовать 30 дней бесплатно",
            buttonRestoreSubscription = "Восстановить подписку",
            privacyAndAgreement = info,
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
