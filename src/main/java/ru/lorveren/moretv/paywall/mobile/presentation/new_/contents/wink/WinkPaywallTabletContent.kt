/*
 * Draws a tablet paywall screen in Jetpack Compose as three layers stacked in one Box: a dimmed
 * background image, a looping Lottie strip near the bottom edge, and a transparent Scaffold
 * holding a back-arrow top bar and a centered column of logo, title, two offer buttons, a restore
 * button and optional legal text. The composable keeps no state of its own. Every string comes
 * from WinkScreenInfo and every tap is passed to a caller-supplied lambda. The three Boolean flags
 * only decide whether the animation plays and which buttons show loading. Sizes and spacing switch
 * between landscape and portrait through isLandscape().
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.wink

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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.ui.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.grey8
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.orange2
import ru.lorveren.moretv.core_compose.ui.theme.orange3
import ru.lorveren.moretv.core_compose.ui.theme.orange4
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.wink.WinkScreenInfo
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.wink.WinkMoreGradientButton

@Composable
fun WinkPaywallTabletContent(
    screenInfo: WinkScreenInfo,
    playAnimation: Boolean,
    buyPending: Boolean,
    restorePending: Boolean,
    onClickBack: () -> Unit,
    onClickAgreement: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickWink: () -> Unit,
    onClickMore: () -> Unit,
    onClickRestore: () -> Unit,
) {
    // rememberLottieComposition loads the raw resource asynchronously, so composition stays null
    // at first and LottieAnimation draws nothing until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.wink_running_line))

    // Later Box children draw over earlier ones, so the Scaffold sits on top of the image and the
    // animation; that is why the Scaffold background must be transparent.
    Box(modifier = Modifier.fillMaxSize().background(black)) {
        // The image is 1400x900 dp with FillWidth in landscape and 900x1400 dp with FillHeight in
        // portrait. Because width/height, unlike requiredWidth, respect incoming constraints, the
        // size is clamped to the screen. At alpha 0.3 over the black Box background, the image
        // appears dimmed.
        Image(
            painter = painterResource(id = R.drawable.wink_paywall),
            contentScale = if (isLandscape()) ContentScale.FillWidth else ContentScale.FillHeight,
            modifier = Modifier
                .width(if (isLandscape()) 1400.dp else 900.dp)
                .height(if (isLandscape()) 900.dp else 1400.dp),
            contentDescription = null,
            alpha = 0.3f,
        )
        // Arrangement.Bottom pushes the children to the bottom of a full-screen column, so the
        // strip ends 40 dp above the bottom edge.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
            // The animation loops forever while playAnimation is true and freezes when it is
            // false. FillHeight scales the composition to the fixed 44 dp strip height.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxWidth().height(44.dp),
                isPlaying = playAnimation,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillHeight,
            )

            Spacer(Modifier.height(40.dp))
        }

        // The Scaffold passes its insets as paddings, so the content column starts below the top
        // bar. statusBarsPadding keeps the back arrow clear of the status bar, and the bar has an
        // empty title.
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    modifier = Modifier.statusBarsPadding(),
                    text = "",
                    navigationIconPainter = painterResource(R.drawable.ic_arrow_back_white),
                    topAppBarColor = Color.Transparent,
                    onNavigationClickAction = onClickBack,
                )
            },
            backgroundColor = Color.Transparent,
        ) { paddings ->
            Box(modifier = Modifier.fillMaxSize()) {
                // padding(paddings) comes before width, so the 587 dp applies to the area inside
                // the Scaffold insets. The column is pinned to the top center, and its children
                // are centered horizontally.
                Column(
                    modifier = Modifier
                        .padding(paddings)
                        .width(587.dp)
                        .align(Alignment.TopCenter),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(4.dp))

                    Image(
                        painter = painterResource(R.drawable.wink_more_logo_tablet),
                        contentDescription = null,
                    )

                    // Portrait gets a larger gap (214 dp vs 96 dp) to use the extra vertical space
                    // between logo and title.
                    Spacer(Modifier.height(if (isLandscape()) 96.dp else 214.dp))

                    Image(
                        painter = painterResource(R.drawable.wink_title_tablet),
                        contentDescription = null,
                    )

                    Spacer(Modifier.height(if (isLandscape()) 40.dp else 60.dp))

                    // Modifier order sets the card geometry. From 432 dp, the outer 20 dp
                    // horizontal padding leaves a 392 dp tinted rounded background. The inner 16
                    // dp padding then leaves 360 dp for the buttons and text.
                    Column(
                        modifier = Modifier
                            .width(432.dp)
                            .padding(horizontal = 20.dp)
                            .background(
                                color = orange2.copy(alpha = 0.15f),
                                shape = RoundedCornerShape(28.dp),
                            )
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
                    ) {
                        // The loading state of this button is fixed at false, so only the second
                        // button reflects buyPending; taps go straight to onClickWink.
                        WinkMoreGradientButton(
                            modifier = Modifier.fillMaxWidth(),
                            buttonTitle = screenInfo.winkButtonTitle,
                            buttonDescription = screenInfo.winkButtonDescription,
                            isLoading = false,
                            isEnabled = true,
                            buttonColorStart = orange4,
                            buttonColorEnd = orange3,
                            onClickAction = onClickWink,
                        )

                        Spacer(Modifier.height(12.dp))

                        // The extra 20 dp horizontal padding narrows this button to 320 dp inside
                        // the 360 dp card content, making it narrower than the first button. It
                        // shows loading while buyPending is true.
                        WinkMoreGradientButton(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            buttonTitle = screenInfo.moreButtonTitle,
                            buttonDescription = screenInfo.moreButtonDescription,
                            buttonColorStart = blue1,
                            buttonColorEnd = purple1,
                            isLoading = buyPending,
                            isEnabled = true,
                            onClickAction = onClickMore,
                        )

                        Spacer(Modifier.height(16.dp))

                        // Fills the card's 360 dp content width, so center alignment places the
                        // line under the middle of the buttons.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = screenInfo.buyDescription,
                            color = white0,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = styreneA,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                        )
                    }

                    Spacer(Modifier.height(8.dp))

                    // A 300x40 dp button with a transparent fill, so only grey text shows. It
                    // switches to its loading state while restorePending is true.
                    MoreDarkGrayButton(
                        modifier = Modifier
                            .width(300.dp)
                            .height(40.dp),
                        textSize = 14.sp,
                        radius = 14.dp,
                        fontWeight = FontWeight.Normal,
                        isLoading = restorePending,
                        allCaps = false,
                        text = screenInfo.buttonRestore,
                        fontFamily = montserrat,
                        colorDefault = Color.Transparent,
                        textColor = grey8,
                        onClick = onClickRestore,
                    )

                    Spacer(Modifier.height(8.dp))

                    // The legal block appears only when agreementAndPrivacyInfo is non-null; with
                    // null, the column ends after the restore spacer. Its 432 dp width and 20 dp
                    // padding match the card, so the text lines up with the card's 392 dp edges.
                    // Link taps go to onClickPrivacy and onClickAgreement.
                    screenInfo.agreementAndPrivacyInfo?.let { infoAboutAgreement ->
                        PrivacyAndAgreementBlock(
                            modifier = Modifier
                                .width(432.dp)
                                .padding(horizontal = 20.dp),
                            textColor = grey8,
                            linkColor = white3,
                            fullText = infoAboutAgreement.text,
                            privacyText = infoAboutAgreement.privacyLinkText,
                            agreementText = infoAboutAgreement.agreementLinkText,
                            fontFamily = styreneA,
                            fontSize = 10.sp,
                            lineHeight = 12.sp,
                            onClickPrivacy = onClickPrivacy,
                            onClickAgreement = onClickAgreement,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the screen with sample data and a full system UI frame. stringResource needs a
 * composable context, which is why the legal strings are built inside this function.
 */
@Preview(showSystemUi = true)
@Composable
private fun WinkPaywallTabletContentPreview() {
    // playAnimation and both pending flags are false, so the preview shows a still strip and no
    // loading buttons. offerText is null and is not read by the composable.
    WinkPaywallTabletContent(
        screenInfo = WinkScreenInfo(
            winkButtonTitle = "90 дней бесплатно",
            winkButtonDescription = "Продолжить на more.tv",
            moreButtonTitle = "30 дней в подарок",
            moreButtonDescription = "с 30.07 подписка 299 ₽ в месяц",
            buyDescription = "Попробовать Wink + more.tv",
            buttonRestore = "У меня уже есть подписка",
            agreementAndPrivacyInfo = AgreementAndPrivacyInfo(
                text = stringResource(R.string.wink_paywall_privacy_and_agreements),
                privacyLinkText = stringResource(R.string.wink_paywall_privacy),
                agreementLinkText = stringResource(R.string.wink_paywall_agreement),
                offerText = null,
            ),
        ),
        playAnimation = false,
        buyPending = false,
        restorePending = false,
        onClickBack = {},
        onClickAgreement = {},
        onClickPrivacy = {},
        onClickWink = {},
        onClickMore = {},
        onClickRestore = {},
    )
}
