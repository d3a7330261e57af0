/*
 * Draws the tablet layout of the base paywall screen from a BasePaywallScreenInfo and a set of
 * click lambdas supplied by the caller, and keeps no state of its own apart from a scroll
 * position. A full-screen dark Box draws a gradient image first and a transparent Scaffold over
 * it. The Scaffold holds a fixed-width column, centred horizontally, that scrolls vertically. The
 * column shows the title, a ticked list of options, one of two button arrangements chosen by
 * whether trialDescription is null, a cancel note, a restore button and the privacy/agreement
 * text. Two tablet previews render the null and non-null trial cases.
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
import androidx.compose.ui.tooling.preview.Devices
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
 * The function does not act on any tap itself and only passes each lambda to its control.
 * paymentPending sets isLoading on the buy button and restorePending sets it on the restore
 * button. onClickLongTariffs is attached to a button only when buttonLongTariffs is non-null, so
 * it can go unused.
 */
@Suppress("FunctionNaming")
@Composable
internal fun BasePaywallTabletContent(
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
    // The state is remembered here and handed to verticalScroll on the inner column, so the scroll
    // offset survives recompositions, such as when a pending flag flips.
    val scrollState = rememberScrollState()
    // Box children are drawn in declaration order, so the gradient Image lies under the Scaffold.
    // The darkL1 background shows wherever the image does not reach.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkL1),
        contentAlignment = Alignment.TopStart
    ) {
        // FillWidth scales the drawable to the screen width and lets its height follow the aspect
        // ratio. Below that height only the darkL1 background remains. The null contentDescription
        // treats the image as decorative.
        Image(
            painter = painterResource(R.drawable.paywall_background_transparent_gradient),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The transparent backgroundColor lets the gradient and the Box background show through.
        // The top bar has an empty title and statusBarsPadding, so only the back arrow appears
        // below the status bar.
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    onNavigationClickAction = onClickBack,
                    modifier = Modifier.statusBarsPadding(),
                    text = "",
                    topAppBarColor = Color.Transparent,
                    navigationIconPainter = painterResource(id = R.drawable.ic_arrow_back_white),
                )
            },
            backgroundColor = Color.Transparent
        ) { padding ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The 335 dp width is fixed whatever the tablet width, and the outer Box's
                // TopCenter alignment centres it. The Scaffold padding is applied before
                // verticalScroll, so the scrolling area starts below the top bar instead of
                // sliding under it.
                Column(
                    modifier = Modifier
                        .width(335.dp)
                        .padding(padding)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Top gap between the app bar area and the title.
                    Spacer(modifier = Modifier.height(24.dp))
                    // The horizontal padding of 4 dp matches the buy button and cancel note, so
                    // their edges line up inside the 335 dp column.
                    Text(
                        text = screenInfo.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        color = white1,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserrat,
                        lineHeight = 32.sp,
                    )
                    // Gap between the title and the option list.
                    Spacer(modifier = Modifier.height(24.dp))
                    // Inner column that groups the option rows, each carrying its own 10 dp bottom
                    // padding as spacing.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // One row per option string, in list order. An empty options list renders
                        // no rows and leaves only the surrounding spacers.
                        screenInfo.options.forEach { option ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 10.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The same tick drawable, tinted blue1, marks every option; it has
                                // no contentDescription, so only the option text is announced.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_subscription_tick),
                                    contentDescription = null,
                                    tint = blue1
                                )
                                // 10 dp gap between the tick and the option text.
                                Spacer(modifier = Modifier.width(10.dp))
                                // The option text fills the width left in the row after the icon
                                // and spacer.
                                Text(
                                    text = option,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = white0,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = montserrat,
                                    lineHeight = 17.sp,
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                            }
                        }
                    }
                    // The trial case decides both the extra text and the button order. With
                    // trialDescription null, the long-tariff button (if any) comes above the buy
                    // button. Otherwise the description text comes first, then the buy button,
                    // then the long-tariff button. For example, the first preview shows "Целый год
                    // со скидкой 35%" above "Оформить за 299 ₽ в месяц".
                    when (screenInfo.trialDescription) {
                        null -> {
                            // The spacer sits inside let, so a null buttonLongTariffs leaves
                            // neither the button nor its 16 dp gap.
                            screenInfo.buttonLongTariffs?.let {
                                Spacer(modifier = Modifier.height(16.dp))
                                // Padding is applied before fillMaxWidth, so the button is 25 dp
                                // narrower on each side than the column. That makes it narrower
                                // than the buy button, which is inset only 4 dp.
                                MoreDarkGrayButton(
                                    text = it,
                                    modifier = Modifier
                                        .padding(horizontal = 25.dp)
                                        .fillMaxWidth()
                                        .height(40.dp),
                                    radius = 14.dp,
                                    textSize = 11.sp,
                                    fontFamily = montserrat,
                                    fontWeight = FontWeight.Bold,
                                    onClick = onClickLongTariffs
                                )
                            }
                            // 16 dp gap above the buy button, present whether or not the
                            // long-tariff button was drawn.
                            Spacer(modifier = Modifier.height(16.dp))
                            // Height is fixed at 40 dp before the 4 dp horizontal padding is
                            // applied. While paymentPending is true the button receives isLoading
                            // = true.
                            MoreBlueButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .padding(horizontal = 4.dp),
                                radius = 14.dp,
                                textSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                text = screenInfo.buttonBuy,
                                isLoading = paymentPending,
                                fontFamily = montserrat,
                                onClick = onClickBuy
                            )
                        }

                        else -> {
                            // In the trial branch the gap above the description is 12 dp instead
                            // of 16 dp.
                            Spacer(modifier = Modifier.height(12.dp))
                            // This branch is reached only when trialDescription was non-null at
                            // the when check, and the non-null assertion depends on the property
                            // returning the same value on this second read.
                            Text(
                                text = screenInfo.trialDescription!!,
                                modifier = Modifier.fillMaxWidth(),
                                color = white0,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = montserrat,
                                lineHeight = 17.sp,
                                textAlign = TextAlign.Center,
                            )
                            // 12 dp gap between the trial description and the buy button.
                            Spacer(modifier = Modifier.height(12.dp))
                            // Same buy button as in the null branch, with the same paymentPending
                            // loading flag and onClickBuy.
                            MoreBlueButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .padding(horizontal = 4.dp),
                                radius = 14.dp,
                                textSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                text = screenInfo.buttonBuy,
                                isLoading = paymentPending,
                                fontFamily = montserrat,
                                onClick = onClickBuy
                            )
                            // Here the optional long-tariff button follows the buy button with a
                            // 14 dp gap. It uses the same 25 dp inset and onClickLongTariffs as in
                            // the other branch.
                            screenInfo.buttonLongTariffs?.let {
                                Spacer(modifier = Modifier.height(14.dp))
                                MoreDarkGrayButton(
                                    text = it,
                                    modifier = Modifier
                                        .padding(horizontal = 25.dp)
                                        .fillMaxWidth()
                                        .height(40.dp),
                                    radius = 14.dp,
                                    textSize = 11.sp,
                                    fontFamily = montserrat,
                                    fontWeight = FontWeight.Bold,
                                    onClick = onClickLongTariffs
                                )
                            }
                        }
                    }
                    // Shared by both branches: a 16 dp gap, then the cancel note in the dimmer
                    // white3 colour.
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = screenInfo.cancelSubscription,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        color = white3,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserrat,
                        lineHeight = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                    // 24 dp gap before the restore button.
                    Spacer(modifier = Modifier.height(24.dp))
                    // The 55 dp inset on each side makes this the narrowest button in the column.
                    // Its fill colour depends on the trial case: darkL4 when trialDescription is
                    // non-null, otherwise darkL1, the same colour as the screen background. In the
                    // first preview, for example, trialDescription is null, so the button uses
                    // darkL1.
                    MoreDarkGrayButton(
                        text = screenInfo.buttonRestore,
                        modifier = Modifier
                            .padding(horizontal = 55.dp)
                            .fillMaxWidth()
                            .height(40.dp),
                        radius = 14.dp,
                        textSize = 11.sp,
                        fontFamily = montserrat,
                        fontWeight = FontWeight.Normal,
                        colorDefault = if (screenInfo.trialDescription != null) darkL4 else darkL1,
                        isLoading = restorePending,
                        onClick = onClickRestore
                    )
                    // 24 dp gap before the legal text, which closes the scrollable column.
                    Spacer(modifier = Modifier.height(24.dp))
                    // The agreement link click goes to onClickAgreement; the agreement link text is
                    // highlighted inside the full text with linkColor.
                    PrivacyAndAgreementBlock(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        onClickAgreement = onClickAgreement,
                        onClickPrivacy = onClickPrivacy,
                        fullText = screenInfo.privacyInfo.text,
                        privacyText = screenInfo.privacyInfo.privacyLinkText,
                        agreementText = screenInfo.privacyInfo.agreementLinkText,
                        textColor = grey2,
                        linkColor = white1,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserrat,
                        fontSize = 11.sp,
                        lineHeight = 14.sp,
                    )
                }
            }
        }
    }
}

/**
 * Renders the non-trial case: trialDescription is null and buttonLongTariffs is set, so the dark
 * long-tariff button appears above the buy button and the restore button uses darkL1.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun BasePaywallTabletContentPreview() {
    // All callbacks are empty and both pending flags are false, so no button shows its loading
    // state in the preview.
    BasePaywallTabletContent(
        screenInfo = BasePaywallScreenInfo(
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
            privacyInfo = AgreementAndPrivacyInfo(
                text = "Оформляя подписку, ты соглашаешься\nс условиями Пользовательского соглашения\nи Политики конфиденциальности",
                privacyLinkText = "Политики конфиденциальности",
                agreementLinkText = "Пользовательского соглашения",
                offerText = null,
            )
        ),
        paymentPending = false,
        restorePending = false,
        onClickBuy = {},
        onClickLongTariffs = {},
        onClickRestore = {},
        onClickBack = {},
        onClickPrivacy = {},
        onClickAgreement = {}

    )
}

/**
 * Renders the trial case: the description text appears above a buy button labelled "продолжить",
 * the long-tariff button follows it, and the restore button switches to darkL4.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun BasePaywallTabletContentPreviewTrial() {
    // Same options and privacy info as the first preview, so the two differ only in title,
    // trialDescription and buy label.
    BasePaywallTabletContent(
        screenInfo = BasePaywallScreenInfo(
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
            privacyInfo = AgreementAndPrivacyInfo(
                text = "Оформляя подписку, ты соглашаешься\nс условиями Пользовательского соглашения\nи Политики конфиденциальности",
                privacyLinkText = "Политики конфиденциальности",
                agreementLinkText = "Пользовательского соглашения",
                offerText = null,
            )
        ),
        paymentPending = false,
        restorePending = false,
        onClickBuy = {},
        onClickLongTariffs = {},
        onClickRestore = {},
        onClickBack = {},
        onClickPrivacy = {},
        onClickAgreement = {}

    )
}
