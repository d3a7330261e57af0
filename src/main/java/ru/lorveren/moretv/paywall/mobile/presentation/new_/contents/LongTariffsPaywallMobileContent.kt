/*
 * Lays out a full-screen paywall in Jetpack Compose on a DarkL1 background. From top to bottom it
 * shows a logo-and-close row, a title, the tariff list, a privacy/agreement block and a buy block.
 * Sizes and paddings come from the current Configuration through two mapping functions. The
 * screen-size flag showPrivacyAndAgreementOnBottom decides whether the privacy block goes under
 * the tariff list or below the buy block, and only one of the two is emitted. User actions go to
 * the caller through callbacks, and two previews render the same four tariffs at 1024x1440 and
 * 360x640 dp.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

import ru.lorveren.moretv.core_compose.ui.theme.DarkL1
import ru.lorveren.moretv.core_compose.ui.theme.Grey7
import ru.lorveren.moretv.core_compose.ui.theme.StyreneA
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.BuySubscriptionBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.TariffListBlock
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toMobileTariffsScreenSizes
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTariffInfoSizes
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors

/**
 * Holds no selection or payment state of its own. onClickItem only reports the tapped TariffInfo,
 * so the caller has to pass the new selection back as selectedTariff before the buy button is
 * enabled. While paymentPending is true, the button gets buttonIsLoading.
 */
@Composable
fun LongTariffsPaywallMobileContent(
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
    onClickItem: (item: TariffInfo) -> Unit,
    tariffs: List<TariffInfo>,
    selectedTariff: TariffSelected? = null,
    paymentPending: Boolean = false,
) {
    // Reading LocalConfiguration here subscribes this composable to configuration changes, which
    // is what makes the remember keys below take effect.
    val configuration = LocalConfiguration.current
    // Both size sets are remembered against the configuration, and the screen sizes also against
    // tariffs.size, so they are recomputed when either changes.
    val tariffInfoSizes = remember(configuration) { configuration.toTariffInfoSizes() }
    val screenSizes = remember(configuration, tariffs.size) {
        configuration.toMobileTariffsScreenSizes(tariffs.size)
    }

    // The three strings are read once and shared by whichever PrivacyAndAgreementBlock is emitted.
    // Each block gets the full text plus the two separate texts for its agreement and privacy
    // click handlers.
    val privacyAndAgreementsText = stringResource(R.string.new_long_tariffs_privacy_and_agreements)
    val agreementText = stringResource(R.string.new_long_tariffs_agreement)
    val privacyText = stringResource(R.string.new_long_tariffs_privacy)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DarkL1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top padding of this row comes from screenSizes, while the horizontal insets of the
        // logo and title are fixed dp values.
        Row(
            modifier = Modifier
                .padding(top = screenSizes.blockWithLogoTopPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.more_tv_logo),
                contentDescription = null,
                modifier = Modifier.padding(start = 37.dp)
            )
            // The weighted Spacer takes all leftover row width, which pushes the close button to
            // the end while the logo keeps its 37.dp start inset.
            Spacer(modifier = Modifier.weight(1f))
            // Clipping to CircleShape bounds the button's drawing, including its press indication,
            // to a circle around the 32.dp icon.
            IconButton(
                onClick = onClickClose,
                modifier = Modifier.clip(CircleShape),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_x_circle),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = White0
                    )
                }
            )
        }
        // Only an exact 0.dp title padding adds this weighted Spacer. It has the same 1f weight as
        // the Spacer before the buy block, so the free height is split equally between them. For
        // example, 200.dp spare gives 100.dp above the title and 100.dp above the buy block. With
        // any other padding, all spare height goes above the buy block.
        if (screenSizes.titleTopPadding == 0.dp)
            Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.new_long_tariffs_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, top = screenSizes.titleTopPadding, end = 36.dp),
            color = White0,
            fontFamily = StyreneA,
            fontSize = screenSizes.titleTextSize,
            lineHeight = screenSizes.titleLineHeight
        )
        // selectedTariff is passed through as is, so a null value reaches the list as no
        // selection.
        TariffListBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = screenSizes.tariffListBlockTopPadding,
                    start = 16.dp,
                    end = 16.dp
                ),
            onClickItem = onClickItem,
            tariffInfoSizes= tariffInfoSizes,
            tariffs = tariffs,
            selected = selectedTariff
        )
        // This condition and the one after the buy block are exact opposites, so exactly one
        // PrivacyAndAgreementBlock is shown. When it appears here, it sits directly under the
        // tariff list with a 16.dp gap.
        if (screenSizes.showPrivacyAndAgreementOnBottom.not()) {
            PrivacyAndAgreementBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp),
                onClickAgreement = onClickAgreement,
                onClickPrivacy = onClickPrivacy,
                fullText = privacyAndAgreementsText,
                privacyText = privacyText,
                agreementText = agreementText
            )
        }
        // The weighted Spacer pushes the buy block, and the bottom privacy block if present, to
        // the bottom of the column. When the content above already fills the height, it gets no
        // space.
        Spacer(modifier = Modifier.weight(1f))
        // With no selected tariff, the block gets buttonIsEnabled = false, empty button
        // and info texts, and Grey7 for both gradient ends. isOnBottom is the inverse of
        // showPrivacyAndAgreementOnBottom, and only the bottom layout adds 16.dp side padding
        // here.
        BuySubscriptionBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (screenSizes.showPrivacyAndAgreementOnBottom) 16.dp else 0.dp,
                    end = if (screenSizes.showPrivacyAndAgreementOnBottom) 16.dp else 0.dp
                ),
            onClickAction = onClickBuy,
            buttonIsEnabled = selectedTariff != null,
            buttonIsLoading = paymentPending,
            buttonText = selectedTariff?.buttonText.orEmpty(),
            buttonStartColor = selectedTariff?.startColor ?: Grey7,
            buttonEndColor = selectedTariff?.endColor ?: Grey7,
            tariffInfo = selectedTariff?.info.orEmpty(),
            isOnBottom = screenSizes.showPrivacyAndAgreementOnBottom.not()
        )
        // This is the bottom layout, where the privacy block follows the buy block with 20.dp
        // above and below.
        if (screenSizes.showPrivacyAndAgreementOnBottom) {
            PrivacyAndAgreementBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                onClickAgreement = onClickAgreement,
                onClickPrivacy = onClickPrivacy,
                fullText = privacyAndAgreementsText,
                privacyText = privacyText,
                agreementText = agreementText
            )
        }
    }
}

/**
 * Renders the content at 1024x1440 dp, so the Configuration-based size sets are computed for that
 * screen.
 */
@Preview(
    name = "MobileShortTariffsPaywall",
    widthDp = 1024,
    heightDp = 1440
)
@Composable
fun LongTariffsPaywallMobileContentPreview() {
    // The Pair's first and second values become the gradient start and end colours of the selected
    // tariff's button.
    val buttonColor = getButtonBackgroundColors(1)
    // This selection uses the same id as the first tariff in the list, and being non-null it
    // enables the buy button.
    val selectedTariff = TariffSelected(
        id = 1,
        startColor = buttonColor.first,
        endColor = buttonColor.second,
        info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
        buttonText = "Попробовать 30 дней бесплатно"
    )
    // A Guava ImmutableList is passed where the composable expects a List<TariffInfo>. The preview
    // has four entries, and tariffs.size is one of the keys for the screen sizes.
    val tariffs = ImmutableList.of(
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
    )
    // All callbacks are no-ops and paymentPending is false, so the button renders in its
    // non-loading state.
    LongTariffsPaywallMobileContent(
        onClickBuy = {},
        onClickClose = {},
        onClickPrivacy = {},
        onClickAgreement = {},
        onClickItem = {},
        tariffs = tariffs,
        selectedTariff = selectedTariff,
        paymentPending = false
    )
}

/**
 * Renders the same content at 360x640 dp to show how the Configuration-based sizes lay out on a
 * small screen.
 */
@Preview(
    name = "MobileShortTariffsPaywall",
    widthDp = 360,
    heightDp = 640
)
@Composable
fun LongTariffsPaywallMobileContent360dpPreview() {
    // This preview uses the same colour pair, selection and tariff list as the large preview, so
    // only the screen size differs between the two.
    val buttonColor = getButtonBackgroundColors(1)
    val selectedTariff = TariffSelected(
        id = 1,
        startColor = buttonColor.first,
        endColor = buttonColor.second,
        info = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
        buttonText = "Попробовать 30 дней бесплатно"
    )
    val tariffs = ImmutableList.of(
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
    )
    // With four tariffs and a non-null selection, differences from the large preview come only
    // from the size sets derived from the 360x640 configuration.
    LongTariffsPaywallMobileContent(
        onClickBuy = {},
        onClickClose = {},
        onClickPrivacy = {},
        onClickAgreement = {},
        onClickItem = {},
        tariffs = tariffs,
        selectedTariff = selectedTariff,
        paymentPending = false
    )
}
