/*
 * Shows tariffs as a scrolling column with a dark background and rounded corners, one
 * TariffRectangle row per tariff. A row is highlighted when its id matches the optional selection,
 * and clicks go back to the caller through onClickItem. The preview builds sample tariffs and
 * sizes from the current screen configuration.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.common.collect.ImmutableList

import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs.TariffRectangle
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.TariffInfoSizes
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTariffInfoSizes

/**
 * Keeps no state of its own; the caller owns the selection and updates it through onClickItem.
 */
@Composable
fun TariffListBlock(
    modifier: Modifier,
    onClickItem: (tariffInfo: TariffInfo) -> Unit,
    tariffInfoSizes: TariffInfoSizes,
    tariffs: List<TariffInfo>,
    selected: TariffSelected? = null
) {
    // The background is painted with the 28.dp shape, then clip cuts the rows to the same corners
    // so they don't draw past the rounded edge.
    LazyColumn(
        modifier
            .background(darkL3, shape = RoundedCornerShape(28.dp))
            .clip(RoundedCornerShape(28.dp))
    ) {
        items(tariffs) { tariffInfo ->
            val isSelected = selected != null && selected.id == tariffInfo.id
            // Arguments are passed by position, so their order must match TariffRectangle's
            // parameters.
            TariffRectangle(
                onClickItem,
                tariffInfoSizes,
                isSelected,
                tariffInfo
            )
        }
    }
}

@Preview("TariffListBlock", device = Devices.PIXEL_4)
@Composable
fun TariffListBlockPreview() {
    val highlightedTariff = TariffSelected(1, white0, black, "", "")
    // The configuration here is that of the preview device, so the sizes follow the Pixel 4
    // screen.
    val configuration = LocalConfiguration.current

    val tariffInfoSizes = configuration.toTariffInfoSizes()

    // The sample has four tariffs, and the selection's id must equal one of their ids for a
    // highlight to show.
    TariffListBlock(
        modifier = Modifier.fillMaxWidth(),
        onClickItem = { },
        tariffInfoSizes = tariffInfoSizes,
        tariffs = ImmutableList.of(
            TariffInfo(
                1,
                "Месяц бесплатно",
                "далее 299 ₽",
                R.drawable.ic_0_selected,
                R.drawable.ic_0
            ),
            TariffInfo(2, "3 месяца", "269 ₽ каждый", R.drawable.ic_10_selected, R.drawable.ic_10),
            TariffInfo(3, "6 месяцев", "230 ₽ каждый", R.drawable.ic_23_selected, R.drawable.ic_23),
            TariffInfo(
                4,
                "12 месяцев",
                "140 ₽ каждый",
                R.drawable.ic_40_selected,
                R.drawable.ic_40
            ),
        ),
        selected = highlightedTariff
    )
}
