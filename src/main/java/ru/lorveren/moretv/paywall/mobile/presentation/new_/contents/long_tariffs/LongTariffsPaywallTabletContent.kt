/*
 * Builds the tablet paywall screen as one dark, full-size Compose column: a header with the logo
 * and a close button, then the title, a tariff block, the buy block and the privacy/agreement
 * text. The tariff block's layout depends on orientation and tariff count. Portrait with exactly
 * four tariffs uses a vertical grid, any other portrait count uses a list, and landscape uses a
 * horizontal grid. The function holds no state of its own. The caller owns the `selected` tariff
 * and `paymentPending`, which drive the buy block's look and texts, and every click goes back out
 * through the callbacks. Two previews render the same four-tariff sample in portrait and in
 * landscape.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.long_tariffs

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.common.collect.ImmutableList

import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.ui.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.grey7
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.AgreementAndPrivacyInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.LongTariffsScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.BuySubscriptionBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.TariffHorizontalGridBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.TariffListBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.TariffVerticalGridBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTabletSquareTariffInfoSize
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTariffInfoSizes
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors

@Composable
fun LongTariffsPaywallTabletContent(
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
    onClickItem: (TariffInfo) -> Unit,
    screenInfo: LongTariffsScreenInfo,
    selected: TariffSelected? = null,
    paymentPending: Boolean = false
){
    // The configuration is read once here and feeds both size helpers below, so the tariff sizes
    // follow the current screen configuration on each recomposition.
    val localConfiguration = LocalConfiguration.current
    // Depends on the tariff count as well as the configuration. Only the two grid branches use it;
    // the portrait list uses `tariffInfoSize` instead.
    val squareTariffInfoSize = localConfiguration.toTabletSquareTariffInfoSize(screenInfo.tariffsList.size)
    val tariffInfoSize = localConfiguration.toTariffInfoSizes()
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = darkL1),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // A Box stacks its children, so the centered logo and the close-button row overlap in the
        // same band rather than sitting side by side. The top padding is 44dp in landscape and
        // 60dp in portrait.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (isLandscape()) 44.dp else 60.dp),
            contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.drawable.more_tv_logo),
                contentDescription = null,
                modifier = Modifier.align(alignment = Alignment.Center),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The 0.9 and 0.1 weights split the row's free width 9:1 around the button, so the
                // close button sits near the right edge with a small margin, independent of the
                // centered logo.
                Spacer(modifier = Modifier.weight(0.9f))
                IconButton(
                    onClick = onClickClose, modifier = Modifier.clip(CircleShape),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null, tint = white0
                        )
                    },
                )
                Spacer(modifier = Modifier.weight(0.1f))
            }
        }
        // This spacer and the one after the tariff block both have weight 1f, so they share the
        // leftover height equally and keep the title and tariffs vertically centered between the
        // header and the buy block.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = screenInfo.title, modifier = Modifier.width(
                if (screenInfo.tariffsList.size == 4) {
                    if (isLandscape()) 600.dp else 496.dp
                } else {
                    if (isLandscape()) 600.dp else 348.dp
                }
            ), color = white0,
            fontSize = 24.sp, fontFamily = styreneA,
            textAlign = if (screenInfo.tariffsList.size == 4 || isLandscape()) TextAlign.Center else TextAlign.Start,
            lineHeight = 28.sp
        )
        // The top padding is 56dp in portrait with four or more tariffs and 40dp otherwise.
        // `animateContentSize` animates changes in the box's size, for example when a different
        // tariff block is swapped in.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 36.dp,
                end = 36.dp,
                top = if (!isLandscape() && screenInfo.tariffsList.size >= 4) 56.dp else 40.dp)
            .animateContentSize(),
            contentAlignment = Alignment.Center) {
            // Only portrait with exactly four tariffs reaches the vertical grid. Three or five
            // tariffs in portrait fall through to the list.
            if (!isLandscape() && screenInfo.tariffsList.size == 4) {
                TariffVerticalGridBlock(
                    onClickItem = onClickItem, squareTariffInfoSize = squareTariffInfoSize,
                    tariffs = screenInfo.tariffsList, selected = selected
                )
            }
            else if (!isLandscape()) {
                // The list is fixed at 396dp, the same width as the buy block, so the two line up
                // in portrait.
                TariffListBlock(
                    onClickItem = onClickItem, tariffInfoSizes = tariffInfoSize,
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .width(396.dp),
                    tariffs = screenInfo.tariffsList,
                    selected = selected
                )
            }
            else {
                // Landscape always takes this branch, whatever the tariff count.
                TariffHorizontalGridBlock(
                    onClickItem = onClickItem, squareTariffInfoSize = squareTariffInfoSize,
                    tariffs = screenInfo.tariffsList, selected = selected
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // The arguments are positional, so their order must match BuySubscriptionBlock's
        // parameters. With no selection, the flag `selected != null` is false, the texts become
        // empty strings, and both gradient ends fall back to grey7. The last argument is always
        // the literal false here.
        BuySubscriptionBlock(
            Modifier
                .width(396.dp),
            onClickBuy, selected != null,
            paymentPending, selected?.buttonText ?: "",
            selected?.startColor ?: grey7, selected?.endColor ?: grey7,
            selected?.info ?: "", false
        )
        // Of the agreement and privacy fields, only `text`, `privacyLinkText` and
        // `agreementLinkText` are read here. The block is 328dp wide, narrower than the 396dp buy
        // block above it.
        PrivacyAndAgreementBlock(
            modifier = Modifier
                .padding(top = 20.dp)
                .width(328.dp),
            onClickAgreement = onClickAgreement,
            onClickPrivacy = onClickPrivacy,
            fullText = screenInfo.agreementAndPrivacyInfo.text,
            privacyText = screenInfo.agreementAndPrivacyInfo.privacyLinkText,
            agreementText = screenInfo.agreementAndPrivacyInfo.agreementLinkText
        )
        // A fixed 40dp gap keeps the legal text off the bottom edge, because the weighted spacers
        // above only share the height that remains after it.
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * This portrait preview has four tariffs, so it exercises the vertical grid branch, the 496dp
 * centered title and the 56dp tariff padding.
 */
@Preview(device = "spec:parent=pixel_5,orientation=portrait", showBackground = true)
@Composable
fun LongTariffsPaywallTabletContentPrev(){
    // The pair's first value becomes the selection's `startColor` and its second value becomes
    // `endColor`.
    val buttonBackgroundColors = getButtonBackgroundColors(1)
    // Exactly four tariffs are given so that both previews hit the paths that test `size == 4`.
    val tariffsList = ImmutableList.of(TariffInfo(
            id = 1, title = "Месяц бесплатно", description = "далее 299 ₽",
            iconSelected = R.drawable.ic_0_selected, iconNormal = R.drawable.ic_0),
        TariffInfo(
            id = 2, title = "3 месяца", description = "269 ₽ каждый",
            iconSelected = R.drawable.ic_10_selected,
            iconNormal = R.drawable.ic_10
        ),
        TariffInfo(
            id = 3, title = "6 месяцев", description = "230 ₽ каждый",
            iconSelected = R.drawable.ic_23_selected,
            iconNormal = R.drawable.ic_23
        ),
        TariffInfo(
            id = 4, title = "12 месяцев", description = "140 ₽ каждый",
            iconSelected = R.drawable.ic_40_selected,
            iconNormal = R.drawable.ic_40
        ),
    )
    // `offerText` is null, which is fine here because this content never reads it.
    val agreementAndPrivacyInfo = AgreementAndPrivacyInfo(
        text = stringResource(R.string.new_long_tariffs_privacy_and_agreements),
        privacyLinkText = stringResource(R.string.new_long_tariffs_privacy),
        agreementLinkText = stringResource(R.string.new_long_tariffs_agreement), offerText = null)
    // The selection has id 1, matching the first sample tariff, so the buy block shows filled
    // texts and colors rather than the grey fallback.
    LongTariffsPaywallTabletContent(
        onClickAgreement = {}, onClickBuy = {},
        onClickClose = {}, onClickItem = {}, selected = TariffSelected(
            id = 1, startColor = buttonBackgroundColors.first,
            endColor = buttonBackgroundColors.second,
            info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
            buttonText = "Попробовать 30 дней бесплатно"),
        screenInfo = LongTariffsScreenInfo(stringResource(R.string.new_long_tariffs_title),
            tariffsList, agreementAndPrivacyInfo),
        onClickPrivacy = {}
    )
}

/**
 * This landscape preview exercises the horizontal grid, the 600dp centered title, the 44dp header
 * padding and the 40dp tariff padding. Unlike the portrait preview, it is private.
 */
@Preview(device = "spec:parent=pixel_5,orientation=landscape", showBackground = true)
@Composable
private fun LongTariffsPaywallTabletContentLandscapePrev(){
    val buttonBackgroundColors = getButtonBackgroundColors(1)
    // The list is the same four tariffs as the portrait preview, so only the orientation differs
    // between the two renders.
    val tariffsList = ImmutableList.of(TariffInfo(
        id = 1, title = "Месяц бесплатно", description = "далее 299 ₽",
        iconSelected = R.drawable.ic_0_selected, iconNormal = R.drawable.ic_0),
        TariffInfo(
            id = 2, title = "3 месяца", description = "269 ₽ каждый",
            iconSelected = R.drawable.ic_10_selected, iconNormal = R.drawable.ic_10
        ),
        TariffInfo(
            id = 3, title = "6 месяцев", description = "230 ₽ каждый",
            iconSelected = R.drawable.ic_23_selected,
            iconNormal = R.drawable.ic_23
        ),
        TariffInfo(
            id = 4, title = "12 месяцев", description = "140 ₽ каждый",
            iconSelected = R.drawable.ic_40_selected,
            iconNormal = R.drawable.ic_40
        ),
    )
    val agreementAndPrivacyInfo = AgreementAndPrivacyInfo(
        text = stringResource(R.string.new_long_tariffs_privacy_and_agreements),
        privacyLinkText = stringResource(R.string.new_long_tariffs_privacy),
        agreementLinkText = stringResource(R.string.new_long_tariffs_agreement), offerText = null)
    // The callbacks are empty lambdas, so clicks in the preview do nothing.
    LongTariffsPaywallTabletContent(
        onClickAgreement = {}, onClickBuy = {},
        onClickClose = {}, onClickItem = {}, selected = TariffSelected(
            id = 1, startColor = buttonBackgroundColors.first,
            endColor = buttonBackgroundColors.second,
            info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
            buttonText = "Попробовать 30 дней бесплатно"),
        screenInfo = LongTariffsScreenInfo(stringResource(R.string.new_long_tariffs_title),
            tariffsList, agreementAndPrivacyInfo),
        onClickPrivacy = {}
    )
}
