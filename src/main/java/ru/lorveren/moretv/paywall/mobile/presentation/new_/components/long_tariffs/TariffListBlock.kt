/*
 * Shows a scrollable list of tariff rows inside one rounded dark panel, and previews it.
 * TariffListBlock walks the given tariffs by index and hands each one to TariffRectangle together
 * with the shared click callback and sizes. It marks a row as selected when the row's id equals
 * the id of the selected value. The preview feeds it four sample tariffs in portrait and landscape
 * layouts, each in two locales.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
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
import ru.lorveren.moretv.paywall.mobile.R.drawable
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.TariffInfoSizes
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTariffInfoSizes

@Composable
fun TariffListBlock(
    modifier: Modifier,
    onClickItem: (TariffInfo) -> Unit,
    tariffInfoSizes: TariffInfoSizes,
    tariffs: List<TariffInfo>,
    selected: TariffSelected? = null
) {
    // The background is painted with the same 28 dp rounded shape that is then used for clipping,
    // so rows scrolled against the corners are cut at the rounded edge instead of overflowing it.
    LazyColumn(
        modifier = modifier.background(darkL3, RoundedCornerShape(28.dp)).clip(RoundedCornerShape(28.dp))
    ) {
        val itemData = tariffs
        // Rows are addressed by position with no stable keys. An empty list emits no rows.
        items(itemData.size) {
            val item = itemData[it]
            // A null selection highlights no row. Otherwise every row whose id matches is
            // highlighted: with the sample data below, a selected id of 2 would highlight the "3
            // месяца" row.
            TariffRectangle(onClickItem, tariffInfoSizes, (selected != null && selected.id == item.id), item)
        }
    }
}


/**
 * The four previews cover a Pixel 4 in portrait and a 411 by 891 dp landscape spec, each in
 * Russian and English. Because showBackground is false, backgroundColor is not drawn.
 */
@Preview(
    name = "portrait_ru", locale = "ru",
    device = Devices.PIXEL_4, showBackground = false, showSystemUi = false, backgroundColor = 0xFF000000
)
@Preview(
    name = "portrait_en", locale = "en",
    device = Devices.PIXEL_4, showBackground = false, showSystemUi = false, backgroundColor = 0xFF000000
)
@Preview(
    name = "landscape_ru", device = "spec:width=411dp,height=891dp,orientation=landscape,dpi=420", locale = "ru",
    showBackground = false, showSystemUi = false, backgroundColor = 0xFF000000
)
@Preview(
    name = "landscape_en", device = "spec:width=411dp,height=891dp,orientation=landscape,dpi=420", locale = "en",
    showBackground = false, showSystemUi = false, backgroundColor = 0xFF000000
)

@Composable
private fun TariffListBlockPreview() {
    val selected = TariffSelected(1, white0, black, "", "")
    // Sizes are derived from the current configuration, so each preview device gets its own row
    // dimensions.
    val tariffInfoSizes = LocalConfiguration.current.toTariffInfoSizes()
    // Guava's ImmutableList implements List, so it can be passed directly as the tariffs argument.
    val tariffs : ImmutableList<TariffInfo> = ImmutableList.of(
        TariffInfo(
            1,
            "Месяц бесплатно",
            "далее 299 ₽",
            drawable.ic_0_selected,
            drawable.ic_0
        ),
        TariffInfo(
            2,
            "3 месяца",
            "269 ₽ каждый",
            drawable.ic_10_selected,
            drawable.ic_10
        ),
        TariffInfo(
            3,
            "6 месяцев",
            "230 ₽ каждый",
            drawable.ic_23_selected,
            drawable.ic_23
        ),
        TariffInfo(
            4,
            "12 месяцев",
            "140 ₽ каждый",
            drawable.ic_40_selected,
            drawable.ic_40
        )
    )
    TariffListBlock(
        modifier = Modifier.fillMaxWidth(),
        onClickItem = { },
        tariffInfoSizes = tariffInfoSizes,
        tariffs = tariffs,
        selected = selected
    )
}
