/*
 * Builds the full-screen paywall for long-term tariffs in Jetpack Compose. From top to bottom it
 * shows a logo row with a close button, a title, a selectable tariff list, a buy block and a
 * privacy/agreement block. Layout values come from the current configuration through
 * toTariffInfoSizes and toMobileTariffsScreenSizes. The showPrivacyAndAgreementOnBottom flag from
 * the latter decides whether the legal block goes above or below the buy block, and also changes
 * the buy block's padding and isOnBottom value. All state (the selected tariff, the pending
 * payment) comes from the caller, and every tap goes back out through a callback. Two previews
 * render the same four-tariff sample, with the first tariff selected, at two device sizes.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.long_tariffs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.common.collect.ImmutableList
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
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.TariffListBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toMobileTariffsScreenSizes
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTariffInfoSizes
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors

/**
 * Stateless: a tap on a tariff only calls onClickItem, so the highlight and the buy button change
 * only when the caller passes a new selected value. With selected null the button is disabled, its
 * text and info fall back to empty strings and both gradient colours become grey7. paymentPending
 * goes straight to the button's loading state.
 */
@Composable
fun LongTariffsPaywallMobileContent(
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
    onClickItem: (TariffInfo) -> Unit,
    screenInfo: LongTariffsScreenInfo,
    selected: TariffSelected? = null,
    paymentPending: Boolean = false
) {
    val configuration = LocalConfiguration.current
    // Item sizes are keyed on the configuration only, so they are recomputed whenever
    // LocalConfiguration yields a new configuration.
    val sizes = remember(configuration) { configuration.toTariffInfoSizes() }
    // Remembered against the configuration and the number of tariffs, so a later screenInfo with
    // a different number of tariffs, or a configuration change that does not recreate the screen,
    // recomputes the layout sizes.
    val screenSizes = remember(configuration, screenInfo.tariffsList.size) {
        configuration.toMobileTariffsScreenSizes(screenInfo.tariffsList.size)
    }
    // Children stack from the top. The weighted spacers further down take whatever height is left,
    // which pushes the buy block towards the bottom edge.
    Column(
        Modifier
            .fillMaxSize()
            .background(darkL1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The logo row's distance from the top comes from the screen sizes, which depend on both
        // the configuration and the number of tariffs.
        Row(
            Modifier
                .padding(top = screenSizes.blockWithLogoTopPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.more_tv_logo),
                contentDescription = null,
                Modifier.padding(start = 37.dp)
            )

            // The weighted spacer takes up the row's free width, so the close button sits at the
            // far end while the logo keeps its 37dp start padding.
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = onClickClose,
                Modifier
                    .clip(CircleShape)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_48_close),
                    contentDescription = null
                )
            }
        }
        // Only when titleTopPadding is exactly 0.dp is a second weighted spacer added above the
        // title. It shares the free height equally with the spacer before the buy block, since
        // both have weight 1f. With 300dp to spare, each gets 150dp, so the title and list sit
        // mid-screen. With any non-zero padding, the later spacer alone takes all 300dp.
        if (screenSizes.titleTopPadding == 0.dp) {
            Spacer(Modifier.weight(1f))
        }
        Text(
            screenInfo.title,
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 36.dp,
                    top = screenSizes.titleTopPadding,
                    end = 36.dp
                ),


            color = white0,
            fontSize = screenSizes.titleTextSize,
            fontFamily = styreneA,
            lineHeight = screenSizes.titleLineHeight
        )

        // The tariff list gets the configuration-based item sizes and the caller's selected value
        // unchanged. Taps are forwarded to onClickItem without being handled here.
        TariffListBlock(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = screenSizes.tariffListBlockTopPadding,
                    end = 16.dp
                ),
            onClickItem = onClickItem,
            tariffInfoSizes = sizes,
            tariffs = screenInfo.tariffsList,
            selected = selected
        )

        // When the flag is false, the legal block follows the list directly, 16dp below it. It
        // then sits above the bottom spacer and the buy block.
        if (screenSizes.showPrivacyAndAgreementOnBottom.not()) {
            PrivacyAndAgreementBlock(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                onClickAgreement = onClickAgreement,
                onClickPrivacy = onClickPrivacy,
                fullText = screenInfo.agreementAndPrivacyInfo.text,
                privacyText = screenInfo.agreementAndPrivacyInfo.privacyLinkText,
                agreementText = screenInfo.agreementAndPrivacyInfo.agreementLinkText
            )
        }

        // Takes all remaining height, so the buy block, and the legal block when placed last, stay
        // at the bottom of the screen.
        Spacer(Modifier.weight(1f))

        // The buy block gets 16dp side padding only when the legal block comes after it. When the
        // legal block is above, the buy block is the last child, spans the full width with 0dp
        // padding, and gets isOnBottom true. For example, flag true gives 16dp padding, isOnBottom
        // false, and the legal block follows with 20dp vertical padding.
        BuySubscriptionBlock(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = if (screenSizes.showPrivacyAndAgreementOnBottom) 16.dp else 0.dp,
                    end = if (screenSizes.showPrivacyAndAgreementOnBottom) 16.dp else 0.dp
                ),
            onClickAction = onClickBuy,
            buttonIsEnabled = selected != null,
            buttonIsLoading = paymentPending,
            buttonText = selected?.buttonText.orEmpty(),
            buttonStartColor = selected?.startColor ?: grey7,
            buttonEndColor = selected?.endColor ?: grey7,
            tariffInfo = selected?.info.orEmpty(),
            isOnBottom = screenSizes.showPrivacyAndAgreementOnBottom.not()
        )

        // This is the negation of the earlier condition, so each composition draws exactly one of
        // the two legal blocks. Only text, privacyLinkText and agreementLinkText are read from
        // agreementAndPrivacyInfo.
        if (screenSizes.showPrivacyAndAgreementOnBottom) {
            PrivacyAndAgreementBlock(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 20.dp
                    ),
                onClickAgreement = onClickAgreement,
                onClickPrivacy = onClickPrivacy,
                fullText = screenInfo.agreementAndPrivacyInfo.text,
                privacyText = screenInfo.agreementAndPrivacyInfo.privacyLinkText,
                agreementText = screenInfo.agreementAndPrivacyInfo.agreementLinkText
            )
        }
    }
}


@Composable
@Preview(
    device = "spec:width=360dp,height=780dp,dpi=480",
)
/**
 * Renders on a 360dp by 780dp device spec, so screenSizes are derived from that width and height
 * and the four-tariff list.
 */
private fun LongTariffsPaywallMobileContent360dpPreview() {
    // Index 1 matches the id of the first item in the list, so that item is the one shown as
    // selected.
    val index = 1
    // The first value of the returned pair becomes the button's start colour and the second its
    // end colour.
    val buttonColors = getButtonBackgroundColors(index)

    // Only the buy block reads the info and buttonText strings; the tariff list receives the whole
    // object.
    val tariffSelected = TariffSelected(
        id = index,
        startColor = buttonColors.first,
        endColor = buttonColors.second,
        info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
        buttonText = "Попробовать 30 дней бесплатно"
    )
    // paymentPending is left at its default of false, so the preview shows the enabled,
    // non-loading button.
    LongTariffsPaywallMobileContent(
        onClickBuy = {},
        onClickClose = {},
        onClickPrivacy = {},
        onClickAgreement = {},
        onClickItem = {},
        screenInfo = LongTariffsScreenInfo(
            title = stringResource(R.string.new_long_tariffs_title),
            tariffsList = ImmutableList.of(
                TariffInfo(
                    id = 1,
                    title = "Месяц бесплатно",
                    description = "далее 299 ₽",
                    iconSelected = R.drawable.ic_0_selected,
                    iconNormal = R.drawable.ic_0
                ),
                TariffInfo(
                    id = 2,
                    title = "3 месяца",
                    description = "269 ₽ каждый",
                    iconSelected = R.drawable.ic_10_selected,
                    iconNormal = R.drawable.ic_10
                ),
                TariffInfo(
                    id = 3,
                    title = "6 месяцев",
                    description = "230 ₽ каждый",
                    iconSelected = R.drawable.ic_23_selected,
                    iconNormal = R.drawable.ic_23
                ),
                TariffInfo(
                    id = 4,
                    title = "12 месяцев",
                    description = "140 ₽ каждый",
                    iconSelected = R.drawable.ic_40_selected,
                    iconNormal = R.drawable.ic_40
                )
            ),
            agreementAndPrivacyInfo = AgreementAndPrivacyInfo(
                text = stringResource(R.string.new_long_tariffs_privacy_and_agreements),
                privacyLinkText = stringResource(R.string.new_long_tariffs_privacy),
                agreementLinkText = stringResource(R.string.new_long_tariffs_agreement),
                offerText = null
            )
        ),
        selected = tariffSelected,
    )
}

@Composable
@Preview
private fun LongTariffsPaywallMobileContentPreview() {
    // Same selection as the 360dp preview: id 1, the first tariff in the list.
    val index = 1
    val buttonColors = getButtonBackgroundColors(index)

    val tariffSelected = TariffSelected(
        id = index,
        startColor = buttonColors.first,
        endColor = buttonColors.second,
        info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
        buttonText = "Попробовать 30 дней бесплатно"
    )
    // The sample data is identical to the 360dp preview, so differences between the two renders
    // come only from the configuration-dependent sizes.
    LongTariffsPaywallMobileContent(
        onClickBuy = {},
        onClickClose = {},
        onClickPrivacy = {},
        onClickAgreement = {},
        onClickItem = {},
        screenInfo = LongTariffsScreenInfo(
            title = stringResource(R.string.new_long_tariffs_title),
            tariffsList = ImmutableList.of(
                TariffInfo(
                    id = 1,
                    title = "Месяц бесплатно",
                    description = "далее 299 ₽",
                    iconSelected = R.drawable.ic_0_selected,
                    iconNormal = R.drawable.ic_0
                ),
                TariffInfo(
                    id = 2,
                    title = "3 месяца",
                    description = "269 ₽ каждый",
                    iconSelected = R.drawable.ic_10_selected,
                    iconNormal = R.drawable.ic_10
                ),
                TariffInfo(
                    id = 3,
                    title = "6 месяцев",
                    description = "230 ₽ каждый",
                    iconSelected = R.drawable.ic_23_selected,
                    iconNormal = R.drawable.ic_23
                ),
                TariffInfo(
                    id = 4,
                    title = "12 месяцев",
                    description = "140 ₽ каждый",
                    iconSelected = R.drawable.ic_40_selected,
                    iconNormal = R.drawable.ic_40
                )
            ),
            agreementAndPrivacyInfo = AgreementAndPrivacyInfo(
                text = stringResource(R.string.new_long_tariffs_privacy_and_agreements),
                privacyLinkText = stringResource(R.string.new_long_tariffs_privacy),
                agreementLinkText = stringResource(R.string.new_long_tariffs_agreement),
                offerText = null
            )
        ),
        selected = tariffSelected,
    )
}
