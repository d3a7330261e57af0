/*
 * Draws a full-screen paywall over a black background. The layers are a dimmed backdrop image, a
 * looping Lottie strip near the bottom on tall screens, and a transparent Scaffold on top holding
 * the logo, the title, a tinted panel with two gradient purchase buttons and a caption, a restore
 * button and an optional legal block. Beyond the remembered animation composition and screen
 * height, the code keeps no state. All text comes from WinkScreenInfo, the pending flags drive the
 * loading indicators, and every tap goes to a caller-supplied lambda. The screen height in dp
 * picks between layout variants, and a private preview renders the screen with sample data.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.wink

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.grey8
import ru.lorveren.moretv.core_compose.ui.theme.orange2
import ru.lorveren.moretv.core_compose.ui.theme.orange3
import ru.lorveren.moretv.core_compose.ui.theme.orange4
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.wink.WinkScreenInfo
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.wink.WinkMoreGradientButton

/**
 * Callers own playAnimation, buyPending and restorePending and must pass new values to update the
 * screen. onClickBack goes to the app bar arrow, onClickWink and onClickMore go to the two
 * gradient buttons, onClickRestore goes to the restore button, and the agreement and privacy
 * lambdas go to the legal block.
 */
@Composable
fun WinkPaywallMobileContent(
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
    // The composition loads asynchronously from the raw resource. Until it is ready the delegated
    // value is null and LottieAnimation draws nothing, so the strip appears only once loading
    // finishes.
    val lottieComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.wink_running_line)
    )
    val configuration = LocalConfiguration.current
    // Keying remember on the configuration re-reads the height after a configuration change such
    // as rotation. On a 720 dp tall screen the strip is shown (720 > 700) but the logo gap is 100
    // dp (720 is not > 750).
    val screenHeightDp = remember(configuration) { configuration.screenHeightDp }
    // Box draws its children in declaration order: backdrop, then strip, then Scaffold. The
    // Scaffold and top bar are transparent, so both lower layers show through behind the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black),
        contentAlignment = Alignment.TopStart
    ) {
        // The image asks for 944 by 844 dp. FillHeight scales the drawable to the resulting height
        // while keeping its aspect ratio, and alpha 0.3 dims it beneath the content.
        Image(
            painter = painterResource(id = R.drawable.wink_paywall),
            contentDescription = null,
            modifier = Modifier
                .width(944.dp)
                .height(844.dp),
            contentScale = ContentScale.FillHeight,
            alpha = 0.3f
        )
        // The running line is shown only on tall screens
        if (screenHeightDp > 700) {
            // Bottom arrangement pins the strip to the lower edge of the full-size column, so it
            // sits behind the Scaffold's content rather than taking space in it.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Int.MAX_VALUE iterations keep the line looping for as long as it is shown.
                // Setting isPlaying to false pauses it on the current frame instead of removing
                // it.
                LottieAnimation(
                    composition = lottieComposition,
                    modifier = Modifier
                        .width(1440.dp)
                        .height(44.dp),
                    isPlaying = playAnimation,
                    iterations = Int.MAX_VALUE,
                    contentScale = ContentScale.FillHeight
                )
                // This spacer is the last item in a bottom-arranged column, so it lifts the strip
                // 40 dp off the screen edge.
                Spacer(Modifier.height(40.dp))
            }
        }
        // Scaffold passes the top bar's height in paddings, and the column applies it so the logo
        // starts below the bar. statusBarsPadding on the bar moves it below the system status bar,
        // and the empty title leaves only the back arrow.
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    text = "",
                    onNavigationClickAction = onClickBack,
                    topAppBarColor = Color.Transparent,
                    navigationIconPainter = painterResource(id = R.drawable.ic_arrow_back_white),
                    modifier = Modifier.statusBarsPadding()
                )
            },
            backgroundColor = Color.Transparent
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(4.dp))
                Image(painterResource(R.drawable.wink_more_logo_mobile), null)
                // The check uses strict greater-than: a 751 dp screen gets the 168 dp gap, while
                // exactly 750 dp gets 100 dp.
                Spacer(Modifier.height(if (screenHeightDp > 750) 168.dp else 100.dp))
                Image(painterResource(R.drawable.wink_title_mobile), null)
                Spacer(Modifier.height(60.dp))
                // Modifier order gives the panel its margins. The first padding insets the tint 20
                // dp from the screen sides, background then paints the 15% orange rounded shape,
                // and the last padding insets the buttons and caption inside that tint. Swapping
                // the paddings would move the tint onto the content edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .background(
                            color = orange2.copy(alpha = 0.15f),
                            shape = RoundedCornerShape(28.dp)
                        )
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This button's loading indicator is fixed off, so buyPending affects only the
                    // second button. Taps here reach onClickWink alone.
                    WinkMoreGradientButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonTitle = screenInfo.winkButtonTitle,
                        buttonDescription = screenInfo.winkButtonDescription,
                        isLoading = false,
                        isEnabled = true,
                        buttonColorStart = orange4,
                        buttonColorEnd = orange3,
                        onClickAction = onClickWink
                    )
                    Spacer(Modifier.height(12.dp))
                    // The extra 8 dp horizontal padding makes this button narrower than the one
                    // above it. It shows loading while buyPending is true and keeps isEnabled true
                    // throughout.
                    WinkMoreGradientButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        buttonTitle = screenInfo.moreButtonTitle,
                        buttonDescription = screenInfo.moreButtonDescription,
                        isLoading = buyPending,
                        isEnabled = true,
                        buttonColorStart = blue1,
                        buttonColorEnd = purple1,
                        onClickAction = onClickMore
                    )
                    Spacer(Modifier.height(16.dp))
                    // The caption fills the panel's inner width and is centred under both buttons,
                    // in 12 sp text on 16 sp lines.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        fontFamily = styreneA,
                        text = screenInfo.buyDescription,
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp,
                        color = white0,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // This 8 dp gap separates the tinted panel from the restore button below it.
                Spacer(Modifier.height(8.dp))
                // Padding after height insets the button by 50 dp on each side within its 40 dp
                // row.
                MoreDarkGrayButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 50.dp),
                    textHorizontalPadding = 14.dp,
                    radius = 14.dp,
                    textSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    text = screenInfo.buttonRestore,
                    isLoading = restorePending,
                    fontFamily = montserrat,
                    colorDefault = Color.Transparent,
                    textColor = grey8,
                    onClick = onClickRestore
                )
                // When agreementAndPrivacyInfo is null, this spacer becomes the column's last
                // item.
                Spacer(Modifier.height(8.dp))
                // When the info is null the legal block is not composed, so onClickAgreement and
                // onClickPrivacy can never fire. The block asks for 432 dp, and its 20 dp padding
                // on each side leaves 392 dp for text, subject to the screen width.
                screenInfo.agreementAndPrivacyInfo?.let { privacyAndAgreementInfo ->
                    PrivacyAndAgreementBlock(
                        modifier = Modifier
                            .width(432.dp)
                            .padding(horizontal = 20.dp),
                        onClickAgreement = onClickAgreement,
                        onClickPrivacy = onClickPrivacy,
                        fullText = privacyAndAgreementInfo.text,
                        privacyText = privacyAndAgreementInfo.privacyLinkText,
                        agreementText = privacyAndAgreementInfo.agreementLinkText,
                        textColor = grey8,
                        linkColor = white3,
                        fontFamily = styreneA,
                        fontSize = 10.sp,
                        lineHeight = 12.sp,
                    )
                }
            }
        }
    }
}

/**
 * Renders the content in the IDE preview, with the animation stopped so the frame is static.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0x0000000,
)
@Composable
private fun WinkPaywallMobileContentPreview() {
    // stringResource works here because the preview function is itself composable. The fourth
    // AgreementAndPrivacyInfo argument is passed positionally as null.
    WinkPaywallMobileContent(
        WinkScreenInfo(
            winkButtonTitle = "Попробовать Wink + more.tv",
            winkButtonDescription = "90 дней бесплатно",
            moreButtonTitle = "Продолжить на more.tv",
            moreButtonDescription = "30 дней в подарок",
            buyDescription = "с 30.07 подписка 299 ₽ в месяц",
            buttonRestore = "У меня уже есть подписка",
            agreementAndPrivacyInfo = AgreementAndPrivacyInfo(
                text = stringResource(R.string.new_long_tariffs_privacy_and_agreements),
                privacyLinkText = stringResource(R.string.new_long_tariffs_privacy),
                agreementLinkText = stringResource(R.string.new_long_tariffs_agreement),
                null
            )
        ),
        playAnimation = false,
        buyPending = false,
        restorePending = false,
        onClickBack = {},
        onClickAgreement = {},
        onClickPrivacy = {},
        onClickWink = {},
        onClickMore = {},
        onClickRestore = {}
    )
}
