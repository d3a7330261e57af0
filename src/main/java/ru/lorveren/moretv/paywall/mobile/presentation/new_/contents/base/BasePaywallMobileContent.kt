/*
 * Draws a subscription paywall in Jetpack Compose from a BasePaywallScreenInfo, two loading flags
 * and six click callbacks. A dark Box stacks a full-width gradient image under a transparent
 * Scaffold, so the image shows behind both the top bar and the scrolling content. The column below
 * the bar shows the title, a ticked list of options, and the purchase buttons, then the
 * cancellation note, the restore button and the privacy/agreement block. The order of the purchase
 * buttons and some spacing change depending on whether trialDescription is null. The only state
 * kept here is the scroll position: loading comes from the caller's flags and every button tap is
 * passed straight to a callback. Two previews render the layout with and without a trial.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL4
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.base.BasePaywallScreenInfo

/**
 * paymentPending feeds isLoading of the buy button, and only one buy button is composed in either
 * branch. restorePending feeds only the restore button. onClickBack is wired to the top bar's
 * navigation icon, and onClickPrivacy and onClickAgreement go to the link block at the bottom.
 */
@Composable
fun BasePaywallMobileContent(
    screenInfo: BasePaywallScreenInfo,
    paymentPending: Boolean,
    restorePending: Boolean,
    onClickBuy: () -> Unit,
    onClickLongTariffs: () -> Unit,
    onClickRestore: () -> Unit,
    onClickBack: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit
) {
    // Remembered so the scroll offset survives recomposition when screenInfo or the pending flags
    // change. It is attached only to the inner Column, so the background image and the top bar
    // stay fixed while the content scrolls.
    val state = rememberScrollState()

    // Children of the Box are drawn in order, so the image is painted first and the Scaffold
    // covers it. TopStart pins the image to the top edge of the dark darkL1 fill.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = darkL1),
        contentAlignment = Alignment.TopStart
    ) {
        // FillWidth scales the image to the screen width and keeps its aspect ratio, so its height
        // follows the width. The null contentDescription marks it as decorative for accessibility
        // services.
        Image(
            painter = painterResource(id = R.drawable.paywall_background_transparent_gradient),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Both the Scaffold background and the bar colour are transparent so the gradient stays
        // visible, and the bar has an empty title. statusBarsPadding keeps the back arrow below
        // the system status bar. The paddingValues from the Scaffold are applied before
        // verticalScroll, so content starts under the bar.
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    onNavigationClickAction = onClickBack,
                    modifier = Modifier.statusBarsPadding(),
                    text = "",
                    topAppBarColor = Color.Transparent,
                    navigationIconPainter = painterResource(R.drawable.ic_arrow_back_white)
                )
            },
            backgroundColor = Color.Transparent
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(state),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // In the layout without a trial the title gets an extra 20dp above it. When a
                // trial description exists, the title sits directly under the bar.
                if (screenInfo.trialDescription == null) {
                    Spacer(modifier = Modifier.height(20.dp))
                }

                Text(
                    text = screenInfo.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = white1,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserrat,
                    lineHeight = 32.sp
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The asymmetric inset is start 20dp and end 26dp. Every row adds 10dp of bottom
                // padding, so the last option is also followed by 10dp before the next block.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 26.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One row is built for each string in options, in list order. An empty list
                    // draws nothing here, leaving the 24dp spacer above the next block.
                    screenInfo.options.forEach {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_subscription_tick),
                                contentDescription = null,
                                tint = blue1
                            )

                            Spacer(modifier = Modifier.width(10.dp))

                            Text(
                                text = it,
                                modifier = Modifier.fillMaxWidth(),
                                color = white0,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = montserrat,
                                lineHeight = 17.sp
                            )

                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }

                // With a trial, the centred description comes first, then the buy button as the
                // primary action, then the optional long-tariff button 14dp below it. Without a
                // trial the else branch swaps this order, putting the long-tariff button above the
                // buy button.
                if (screenInfo.trialDescription != null) {
                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = screenInfo.trialDescription,
                        modifier = Modifier.fillMaxWidth(),
                        color = white0,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserrat,
                        lineHeight = 17.sp,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Here padding comes before fillMaxWidth, so the button is inset 40dp on each
                    // side. On a 360dp wide screen it is 360 − 80 = 280dp wide.
                    MoreBlueButton(
                        modifier = Modifier
                            .padding(horizontal = 40.dp)
                            .fillMaxWidth()
                            .height(40.dp),
                        radius = 14.dp,
                        text = screenInfo.buttonBuy,
                        textSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserrat,
                        isLoading = paymentPending,
                        onClick = onClickBuy
                    )

                    // A null buttonLongTariffs drops both the button and its 14dp spacer, leaving
                    // the buy button last in this branch.
                    if (screenInfo.buttonLongTariffs != null) {
                        Spacer(modifier = Modifier.height(14.dp))

                        // The 61dp inset makes this secondary button narrower than the buy button.
                        // On a 360dp screen it is 360 − 122 = 238dp, against 280dp for the buy
                        // button.
                        MoreDarkGrayButton(
                            modifier = Modifier
                                .padding(horizontal = 61.dp)
                                .fillMaxWidth()
                                .height(40.dp),
                            radius = 14.dp,
                            text = screenInfo.buttonLongTariffs,
                            textSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = montserrat,
                            onClick = onClickLongTariffs
                        )
                    }
                } else {
                    // Without a trial the block opens with 16dp. When buttonLongTariffs is null,
                    // the buy button follows that gap directly; otherwise the long-tariff button
                    // and its own 16dp gap come first.
                    Spacer(modifier = Modifier.height(16.dp))

                    if (screenInfo.buttonLongTariffs != null) {
                        MoreDarkGrayButton(
                            modifier = Modifier
                                .padding(horizontal = 61.dp)
                                .fillMaxWidth()
                                .height(40.dp),
                            radius = 14.dp,
                            text = screenInfo.buttonLongTariffs,
                            textSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = montserrat,
                            onClick = onClickLongTariffs
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    MoreBlueButton(
                        modifier = Modifier
                            .padding(horizontal = 40.dp)
                            .fillMaxWidth()
                            .height(40.dp),
                        radius = 14.dp,
                        text = screenInfo.buttonBuy,
                        textSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserrat,
                        isLoading = paymentPending,
                        onClick = onClickBuy
                    )
                }

                // The cancellation note and everything below it are shared by both branches.
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = screenInfo.cancelSubscription,
                    modifier = Modifier.fillMaxWidth(),
                    color = white3,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    lineHeight = 15.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Unlike the purchase buttons, padding comes after fillMaxWidth and height here.
                // The modifier keeps the full width and insets 91dp on each side inside it, which
                // leaves 360 − 182 = 178dp inside the padding on a 360dp screen. colorDefault is
                // darkL4 in the trial layout and darkL1 otherwise.
                MoreDarkGrayButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 91.dp),
                    radius = 14.dp,
                    text = screenInfo.buttonRestore,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = montserrat,
                    isLoading = restorePending,
                    colorDefault = if (screenInfo.trialDescription != null) darkL4 else darkL1,
                    onClick = onClickRestore
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The block receives the full sentence plus the two substrings used as privacy and
                // agreement links. The links are coloured grey2 and the rest of the text white1,
                // and taps go to the two callbacks. offerText from privacyInfo is not passed on.
                PrivacyAndAgreementBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClickPrivacy = onClickPrivacy,
                    onClickAgreement = onClickAgreement,
                    fullText = screenInfo.privacyInfo.text,
                    privacyText = screenInfo.privacyInfo.privacyLinkText,
                    agreementText = screenInfo.privacyInfo.agreementLinkText,
                    linkColor = grey2,
                    textColor = white1,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    fontSize = 11.sp,
                    lineHeight = 13.sp
                )
            }
        }
    }
}

/**
 * Preview of the layout without a trial. Because trialDescription is null, it shows the 20dp gap
 * above the title, the long-tariff button placed above the buy button, and the restore button in
 * darkL1.
 */
@Composable
@Preview
private fun BasePaywallMobileContentPreview() {
    val info = AgreementAndPrivacyInfo(
        text = "Оформляя подписку, ты соглашаешься\nс условиями Пользовательского соглашения\nи Политики конфиденциальности",
        privacyLinkText = "Политики конфиденциальности",
        agreementLinkText = "Пользовательского соглашения",
        offerText = null
    )
    // Arguments are positional. The two false values are paymentPending and restorePending, so
    // neither button shows loading. The six empty lambdas fill onClickBuy, onClickLongTariffs,
    // onClickRestore, onClickBack, onClickPrivacy and onClickAgreement in declared order.
    BasePaywallMobileContent(
        BasePaywallScreenInfo(
            title = "Оформи подписку для просмотра",
            options = listOf(
                "Эксклюзивные сериалы more originals",
                "Мировые премьеры с доставкой на дом",
                "Российские сериалы до выхода на ТВ",
                "Фильмы и сериалы без рекламы"
            ),
            trialDescription = null,
            buttonBuy = "Оформить за 299 ₽ в месяц",
            buttonLongTariffs = "Целый год со скидкой 35%",
            cancelSubscription = "Подписку можно отменить в любой момент.\nПриложением можно пользоваться бесплатно.",
            buttonRestore = "У меня уже есть подписка",
            privacyInfo = info
        ),
        false,
        false,
        {}, {}, {}, {}, {}, {}
    )
}

/**
 * Preview of the trial branch. The non-null trialDescription puts the centred description and buy
 * button ahead of the long-tariff button, removes the 20dp gap above the title, and switches the
 * restore button to darkL4.
 */
@Composable
@Preview
private fun BasePaywallMobileContentPreviewTrial() {
    val info = AgreementAndPrivacyInfo(
        text = "Оформляя подписку, ты соглашаешься\nс условиями Пользовательского соглашения\nи Политики конфиденциальности",
        privacyLinkText = "Политики конфиденциальности",
        agreementLinkText = "Пользовательского соглашения",
        offerText = null
    )
    // Same positional call as the first preview, with both flags false and six no-op callbacks.
    // Only the title, trialDescription and buttonBuy differ, so the two previews isolate the
    // branch change.
    BasePaywallMobileContent(
        BasePaywallScreenInfo(
            title = "Преимущества подписки more.tv",
            options = listOf(
                "Эксклюзивные сериалы more originals",
                "Мировые премьеры с доставкой на дом",
                "Российские сериалы до выхода на ТВ",
                "Фильмы и сериалы без рекламы"
            ),
            trialDescription = "Всего 299 ₽ в месяц.\nПервые 30 дней бесплатно",
            buttonBuy = "продолжить",
            buttonLongTariffs = "Целый год со скидкой 35%",
            cancelSubscription = "Подписку можно отменить в любой момент.\nПриложением можно пользоваться бесплатно.",
            buttonRestore = "У меня уже есть подписка",
            privacyInfo = info
        ),
        false,
        false,
        {}, {}, {}, {}, {}, {}
    )
}
