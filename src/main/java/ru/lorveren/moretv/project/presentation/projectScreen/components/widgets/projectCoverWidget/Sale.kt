/*
 * Shows a sale label for a project cover: a trial text built from a string resource and a day
 * count, or an offer's own text with a sale icon before it. The title is worked out first, and an
 * unavailable sale returns early, so no row is drawn for it.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.whiteTransparent60
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData

@Composable
fun Sale(
    modifier: Modifier = Modifier,
    saleData: SaleData
) {
    // For a trial, days is passed as the format argument of textRes.
    val title = when (saleData) {
        is SaleData.Trial -> stringResource(saleData.textRes, saleData.days)
        is SaleData.Offer -> saleData.text
        // Nothing is shown when no sale is available.
        is SaleData.Unavailable -> return
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only offers get the icon, and trials show text alone from the row's start.
        if (saleData is SaleData.Offer) {
            // Color.Unspecified keeps the drawable's own colors, and CenterVertically centers the
            // icon against the text rather than aligning it to the row's top.
            Icon(
                painter = painterResource(R.drawable.ic_cover_sale),
                contentDescription = "",
                modifier = Modifier
                    .height(17.dp)
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 7.dp),
                tint = Color.Unspecified,
            )
        }

        Text(
            text = title,
            color = whiteTransparent60,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
        )
    }
}

@Composable
@Preview
private fun TrialPreview() {
    // Previews the offer branch with a sample text.
    Sale(saleData = SaleData.Offer("Текст рекламного предложения"))
}
