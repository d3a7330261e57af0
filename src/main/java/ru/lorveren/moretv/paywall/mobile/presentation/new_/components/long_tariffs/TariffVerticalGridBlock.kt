/*
 * Lays out four tariff squares as a two-by-two grid centred in a fixed 500dp column, passing each
 * square to TabletTariffSquare with the shared click callback and size. Whether a square is
 * highlighted is worked out separately for each square by comparing the selected tariff's id with
 * that square's tariff id. A preview supplies sample data, sizing the squares from the current
 * configuration and selecting the second tariff.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.google.common.collect.ImmutableList

import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.SquareTariffInfoSize
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTabletSquareTariffInfoSize

/**
 * Reads tariffs at indices 0 to 3 directly, so a list with fewer than four entries throws
 * IndexOutOfBoundsException, and any entries after the fourth are never shown. When selected is
 * null, selected?.id is null, so a square is highlighted only if its tariff id is itself null.
 */
@Composable
fun TariffVerticalGridBlock(
    onClickItem: (TariffInfo) -> Unit,
    squareTariffInfoSize: SquareTariffInfoSize,
    tariffs: List<TariffInfo>,
    selected: TariffSelected? = null
) {
    // Holds two rows of two 250dp boxes with 16dp spacers between them, centred both ways inside
    // the 500dp square.
    Column(
        modifier = Modifier.size(500.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The top-left cell pins its square to BottomEnd, and every cell pins toward the grid
            // centre, so squares smaller than 250dp gather around the middle instead of spreading
            // to the outer edges.
            Box(
                modifier = Modifier.size(250.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                TabletTariffSquare(
                    onClickItem = onClickItem,
                    squareTariffInfoSize = squareTariffInfoSize,
                    isTariffSelected = selected?.id == tariffs[0].id,
                    tariffInfo = tariffs[0]
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The top-right cell uses BottomStart, mirroring the left cell across the 16dp gap.
            Box(
                modifier = Modifier.size(250.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                TabletTariffSquare(
                    onClickItem = onClickItem,
                    squareTariffInfoSize = squareTariffInfoSize,
                    isTariffSelected = selected?.id == tariffs[1].id,
                    tariffInfo = tariffs[1]
                )
            }
        }
        // Keeps the same 16dp gap between the rows as between the columns.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The bottom-left cell uses TopEnd, so its square sits up against the row above.
            Box(
                modifier = Modifier.size(250.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                TabletTariffSquare(
                    onClickItem = onClickItem,
                    squareTariffInfoSize = squareTariffInfoSize,
                    isTariffSelected = selected?.id == tariffs[2].id,
                    tariffInfo = tariffs[2]
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The bottom-right cell uses TopStart, which completes the inward alignment of the
            // four squares.
            Box(
                modifier = Modifier.size(250.dp),
                contentAlignment = Alignment.TopStart
            ) {
                TabletTariffSquare(
                    onClickItem = onClickItem,
                    squareTariffInfoSize = squareTariffInfoSize,
                    isTariffSelected = selected?.id == tariffs[3].id,
                    tariffInfo = tariffs[3]
                )
            }
        }
    }
}

@Preview
@Composable
private fun TariffVerticalGridBlockPreview() {
    val configuration = LocalConfiguration.current
    // Sizes the squares from the preview device's configuration rather than from fixed values.
    val squareTariffInfoSize = configuration.toTabletSquareTariffInfoSize(4)
    // Only the id is read by the grid, so the colours and empty strings here do not affect the
    // output; id 2 matches the second tariff, so the top-right square renders as selected.
    val selected = TariffSelected(
        id = 2,
        startColor = white0,
        endColor = black,
        info = "",
        buttonText = ""
    )

    // A Guava ImmutableList is accepted where a List is expected, and its four entries fill all
    // four cells exactly.
    TariffVerticalGridBlock(
        onClickItem = {},
        squareTariffInfoSize = squareTariffInfoSize,
        tariffs = ImmutableList.of(
            TariffInfo(
                id = 1,
                title = "Месяц бесплатно",
                description = "далее 299 ₽",
                iconSelected = R.drawable.ic_0_selected,
                iconNormal =R.drawable.ic_0
            ),
            TariffInfo(
                id = 2,
                title = "3 месяца",
                description = "269 ₽ каждый",
                iconSelected = R.drawable.ic_10_selected,
                iconNormal =R.drawable.ic_10
            ),
            TariffInfo(
                id = 3,
                title = "6 месяцев",
                description = "230 ₽ каждый",
                iconSelected = R.drawable.ic_23_selected,
                iconNormal =R.drawable.ic_23
            ),
            TariffInfo(
                id = 4,
                title = "12 месяцев",
                description = "140 ₽ каждый",
                iconSelected = R.drawable.ic_40_selected,
                iconNormal =R.drawable.ic_40
            )
        ),
        selected = selected
    )
}
