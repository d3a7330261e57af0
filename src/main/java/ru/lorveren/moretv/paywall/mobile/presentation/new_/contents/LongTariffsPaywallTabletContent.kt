/*
 * Draws the tablet paywall screen from the values and callbacks passed in: a header with a logo
 * and close button, a title, a tariff picker, a buy block and the privacy and agreement links. The
 * function keeps no state of its own; the caller supplies the tariffs and the current selection,
 * and every tap goes back out through a callback. The screen's orientation and the number of
 * tariffs together choose the title width, the picker's top padding and which of three picker
 * layouts is shown. Tile and row sizes come from extensions on the current Configuration. The two
 * previews render the same four-tariff sample, one in portrait and one in landscape.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.animateContentSize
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.common.collect.ImmutableList
import kotlin.Unit
import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.grey7
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.BuySubscriptionBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.TariffHorizontalGridBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.TariffListBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.TariffVerticalGridBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTabletSquareTariffInfoSize
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTariffInfoSizes
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors

/**
 * Stateless screen body; a null selectedTariff means nothing is chosen yet, and the buy block is
 * then told that no tariff is selected and gets placeholder values.
 */
@Composable
fun LongTariffsPaywallTabletContent(
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
    onClickItem: (item: TariffInfo) -> Unit,
    tariffs: List<TariffInfo>,
    selectedTariff: TariffSelected? = null,
    paymentPending: Boolean = false,
) {
    // These three strings go to PrivacyAndAgreementBlock further down, in the order combined text,
    // privacy, agreement.
    val privacyAndAgreements = stringResource(id = R.string.new_long_tariffs_privacy_and_agreements)
    val agreement = stringResource(id = R.string.new_long_tariffs_agreement)
    val privacy = stringResource(id = R.string.new_long_tariffs_privacy)
    val tariffList = tariffs
    val configuration = LocalConfiguration.current
    // The tile size depends on the tariff count and is used only by the two grid branches below.
    val squareSize = configuration.toTabletSquareTariffInfoSize(tariffList.size)
    // These sizes are used only by the portrait list branch.
    val tariffInfoSizes = configuration.toTariffInfoSizes()

    // The two weight(1f) spacers split the leftover height equally, so the title and picker float
    // midway between the header and the buy block.
    Column(
        Modifier
            .fillMaxSize()
            .background(darkL1),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = if (isLandscape()) 44.dp else 60.dp),
            Alignment.TopStart,
        ) {
            // Centred in the Box on its own; the Row below is laid over the same area, so the logo
            // stays centred whatever the button row does.
            Image(
                painter = painterResource(id = R.drawable.more_tv_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
            )

            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 0.9 and 0.1 weights split the space the button does not use 9:1, which
                // pushes the close button towards the end edge without making it flush.
                Spacer(modifier = Modifier.weight(.9f))
                IconButton(
                    onClick = onClickClose,
                    Modifier.clip(CircleShape),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = "close",
                        tint = Color.White,
                    )
                }
                Spacer(modifier = Modifier.weight(.1f))
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        val title = stringResource(id = R.string.new_long_tariffs_title)
        Text(
            text = title,
            modifier = with(configuration) {
                // Landscape gives 600dp; portrait with exactly four tariffs gives 496dp to match
                // the grid; any other portrait count gives 348dp. For example, five tariffs in
                // portrait gives 348dp and start alignment.
                Modifier.width(
                    if (isLandscape()) 600.dp
                    else if (tariffList.size == 4) 496.dp
                    else 348.dp
                )
            },
            color = white0,
            fontSize = 24.sp,
            fontFamily = styreneA,
            textAlign = if (tariffList.size == 4 || isLandscape()) TextAlign.Center else TextAlign.Start,
            lineHeight = 28.sp,
        )

        // This is a plain Int that is converted with .dp where it is used, for both side paddings.
        val contentPadding = 36
        // The top padding is 56dp only in portrait with four or more tariffs. Five tariffs in
        // portrait therefore get 56dp even though they use the list rather than the grid.
        val contentTopPadding = if (isLandscape()) 40.dp else if (tariffList.size < 4) 40.dp else 56.dp

        // animateContentSize animates size changes of the picker, for example when the layout
        // branch or the tariff count changes.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = contentPadding.dp,
                    top = contentTopPadding,
                    end = contentPadding.dp,
                    bottom = 0.dp
                )
                .animateContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Portrait with four tariffs shows a grid, other portrait cases a list, landscape a horizontal grid
            when {
                !isLandscape() && tariffList.size == 4 -> {
                    TariffVerticalGridBlock(
                        onClickItem,
                        squareSize,
                        tariffList,
                        selectedTariff
                    )
                }

                !isLandscape() -> {
                    // The fixed 396dp width matches the width of the buy block below, so the list
                    // and the button line up.
                    TariffListBlock(
                        Modifier
                            .align(Alignment.Center)
                            .width(396.dp),
                        onClickItem,
                        tariffInfoSizes,
                        tariffList,
                        selectedTariff
                    )
                }

                else -> {
                    TariffHorizontalGridBlock(
                        onClickItem,
                        squareSize,
                        tariffList,
                        selectedTariff
                    )
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // With no selection the button gets empty text and info, and grey7 at both gradient ends,
        // so it shows a flat grey.
        val buttonText = selectedTariff?.buttonText ?: ""
        val buttonStartColor = selectedTariff?.startColor ?: grey7
        val buttonEndColor = selectedTariff?.endColor ?: grey7
        val info = selectedTariff?.info ?: ""

        // The third argument reports whether any tariff is selected; paymentPending is passed
        // straight through from the caller.
        BuySubscriptionBlock(
            Modifier
                .width(396.dp),
            onClickBuy,
            selectedTariff != null,
            paymentPending,
            buttonText,
            buttonStartColor,
            buttonEndColor,
            info,
            false
        )

        // The callbacks go in the order agreement then privacy, but the strings go in the order
        // privacy then agreement. Keep each list's order as it is when editing.
        PrivacyAndAgreementBlock(
            Modifier
                .padding(top = 20.dp)
                .width(328.dp),
            onClickAgreement,
            onClickPrivacy,
            privacyAndAgreements,
            privacy,
            agreement
        )

        // This fixed gap keeps the links off the bottom edge; the weighted spacers above absorb
        // any extra height.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Portrait preview: with four sample tariffs it exercises the vertical-grid branch.
 */
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240,isRound=false,chinSize=0dp,orientation=portrait",
    name = "Tariffs Screen",
    uiMode = UI_MODE_NIGHT_YES,
    backgroundColor = 0xF,
    showBackground = true
)
@Composable
fun LongTariffsPaywallTabletContentPrev() {
    // getButtonBackgroundColors returns a pair that is destructured into the two gradient ends for
    // the sample selection.
    val (startColor, endColor) = getButtonBackgroundColors(1)
    // Its id of 1 matches the first sample tariff, so that tile should render as selected.
    val selectedTariff = TariffSelected(
        id = 1,
        startColor = startColor,
        endColor = endColor,
        info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
        buttonText = "Попробовать 30 дней бесплатно"
    )
    // Exactly four entries, so the portrait branch chooses the vertical grid and the 496dp centred
    // title.
    val tariffList = ImmutableList.of(
        TariffInfo(1, "Месяц бесплатно", "далее 299 ₽", iconSelected = R.drawable.ic_0_selected, iconNormal = R.drawable.ic_0),
        TariffInfo(2, "3 месяца", "269 ₽ каждый", iconSelected = R.drawable.ic_10_selected, iconNormal = R.drawable.ic_10),
        TariffInfo(3, "6 месяцев", "230 ₽ каждый", iconSelected = R.drawable.ic_23_selected, iconNormal = R.drawable.ic_23),
        TariffInfo(4, "12 месяцев", "140 ₽ каждый", iconSelected = R.drawable.ic_40_selected, iconNormal = R.drawable.ic_40),
    )

    LongTariffsPaywallTabletContent(
        onClickBuy = {},
        onClickClose = {},
        onClickPrivacy = {},
        onClickAgreement = {},
        onClickItem = {},
        tariffs = tariffList,
        selectedTariff = selectedTariff
    )
}

/**
 * Landscape preview: it uses the same sample data as the portrait one, so only the orientation
 * differs, and it exercises the horizontal-grid branch.
 */
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240,isRound=false,chinSize=0dp,orientation=landscape",
    name = "Tariffs Screen",
    uiMode = UI_MODE_NIGHT_YES,
    backgroundColor = 0xF,
    showBackground = true
)
@Composable
fun LongTariffsPaywallTabletContentLandscapePrev() {
    // This repeats the portrait preview's sample selection so the two previews can be compared
    // directly.
    val (startColor, endColor) = getButtonBackgroundColors(1)
    val selectedTariff = TariffSelected(
        id = 1,
        startColor = startColor,
        endColor = endColor,
        info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
        buttonText = "Попробовать 30 дней бесплатно"
    )
    val tariffList = ImmutableList.of(
        TariffInfo(1, "Месяц бесплатно", "далее 299 ₽", iconSelected = R.drawable.ic_0_selected, iconNormal = R.drawable.ic_0),
        TariffInfo(2, "3 месяца", "269 ₽ каждый", iconSelected = R.drawable.ic_10_selected, iconNormal = R.drawable.ic_10),
        TariffInfo(3, "6 месяцев", "230 ₽ каждый", iconSelected = R.drawable.ic_23_selected, iconNormal = R.drawable.ic_23),
        TariffInfo(4, "12 месяцев", "140 ₽ каждый", iconSelected = R.drawable.ic_40_selected, iconNormal = R.drawable.ic_40),
    )

    LongTariffsPaywallTabletContent(
        onClickBuy = {},
        onClickClose = {},
        onClickPrivacy = {},
        onClickAgreement = {},
        onClickItem = {},
        tariffs = tariffList,
        selectedTariff = selectedTariff
    )
}
