/*
 * Lays out tariff cards in one fixed-height, top-aligned row, drawing a TabletTariffSquare for
 * each tariff in list order. Every card gets the same size and click callback, and only the
 * selected flag differs between them. A preview builds four sample tariffs and renders them on an
 * 800dp-wide tablet spec.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.common.collect.ImmutableList
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.TabletTariffSquare
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.SquareTariffInfoSize
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTabletSquareTariffInfoSize

@Composable
internal fun TariffHorizontalGridBlock(
    onClickItem: (TariffInfo) -> Unit,
    squareTariffInfoSize: SquareTariffInfoSize,
    tariffs: List<TariffInfo>,
    selected: TariffSelected? = null
) {
    // The height is fixed at 210dp no matter what the card sizes are, and no scroll modifier is
    // set on the row.
    Row(
        modifier = Modifier.height(210.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        tariffs.forEachIndexed { index, titleTariff ->
            TabletTariffSquare(
                onClickItem = onClickItem,
                squareTariffInfoSize = squareTariffInfoSize,
                isTariffSelected = selected?.id == titleTariff.id,
                tariffInfo = titleTariff
            )
            // The spacer goes only between cards, never after the last one. For four tariffs that
            // gives three 16dp gaps, 48dp in total. An empty list draws nothing.
            if (index != tariffs.size - 1) {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }

}


@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    device = "spec:width=800dp,height=1280dp,dpi=240"
)
fun TariffHorizontalGridBlockPreview() {
    val configuration = LocalConfiguration.current
    // The card size comes from the current configuration, so it follows the preview's device spec.
    val sizes = configuration.toTabletSquareTariffInfoSize(3)
    // Id 1 matches the first sample tariff, so the preview shows the first card selected.
    val selected = TariffSelected(
        id = 1,
        startColor = white0,
        endColor = black,
        info = "",
        buttonText = ""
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
    TariffHorizontalGridBlock(
        onClickItem = {},
        squareTariffInfoSize = sizes,
        tariffs = tariffs,
        selected = selected
    )

}
