/*
 * Lays out tariff cards in one horizontal row of fixed height for tablet screens, and highlights
 * the card whose id matches the selected tariff. The tap callback and card size pass unchanged to
 * every card, and a preview renders four sample tariffs.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.google.common.collect.ImmutableList
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.paywall.mobile.R as ResR
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.SquareTariffInfoSize
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTabletSquareTariffInfoSize

/**
 * Emits one TabletTariffSquare per tariff, in list order. When selected is null no card is
 * highlighted, and an empty list leaves an empty row.
 */
@Composable
fun TariffHorizontalGridBlock(
    onClickItem: (TariffInfo) -> Unit,
    squareTariffInfoSize: SquareTariffInfoSize,
    tariffs: List<TariffInfo>,
    selected: TariffSelected? = null
) {
    // The row height is fixed at 210dp whatever the card size, and each card aligns to the row's
    // top edge.
    Row(
        modifier = Modifier.height(height = 210.dp),
        verticalAlignment = Alignment.Top
    ) {

        // The selection check compares ids only, so any two tariffs that share an id are both
        // highlighted together.
        tariffs.forEachIndexed { index, item ->
            TabletTariffSquare(
                onClickItem = onClickItem,
                squareTariffInfoSize = squareTariffInfoSize,
                isTariffSelected = selected?.id == item.id,
                tariffInfo = item
            )

            // Spacers go only between cards, never after the last one: four tariffs get three 16dp
            // gaps.
            if (index != tariffs.size - 1) {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}


@Preview(device = Devices.TABLET)
@Composable
private fun TariffHorizontalGridBlockPreview() {
    // The preview takes the card size from the current device configuration, so it follows the
    // preview device's screen.
    val configuration = LocalConfiguration.current

    val squareInfoSizeTablet = configuration.toTabletSquareTariffInfoSize(tariffSize = 3)
    // With id 1 selected, the first sample card is drawn with its selected icon and the other
    // three with their normal icons.
    val selected = TariffSelected(id = 1, white0, black, "", "")
    val items = ImmutableList.of(
        TariffInfo(
            id = 1,
            title = "Месяц бесплатно",
            description = "далее 299 ₽",
            iconSelected = ResR.drawable.ic_0_selected,
            iconNormal = ResR.drawable.ic_0
        ),
        TariffInfo(
            id = 2,
            title = "3 месяца",
            description = "269 ₽ каждый",
            iconSelected = ResR.drawable.ic_10_selected,
            iconNormal = ResR.drawable.ic_10
        ),
        TariffInfo(
            id = 3,
            title = "6 месяцев",
            description = "230 ₽ каждый",
            iconSelected = ResR.drawable.ic_23_selected,
            iconNormal = ResR.drawable.ic_23
        ),
        TariffInfo(
            id = 4,
            title = "12 месяцев",
            description = "140 ₽ каждый",
            iconSelected = ResR.drawable.ic_40_selected,
            iconNormal = ResR.drawable.ic_40
        )
    )

    TariffHorizontalGridBlock(
        onClickItem = {},
        squareTariffInfoSize = squareInfoSizeTablet,
        tariffs = items,
        selected = selected
    )
}
