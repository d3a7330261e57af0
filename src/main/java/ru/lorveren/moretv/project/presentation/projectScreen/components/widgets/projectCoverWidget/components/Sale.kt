/*
 * Renders a small promotional label for a project cover from a SaleData value, drawing nothing at
 * all for the Unavailable case. The label text comes from the variant: offers carry their own
 * text, and trials format a string resource with a day count. Offers also get a sale icon before
 * the text in a single row.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData

@Composable
fun Sale(
    modifier: Modifier = Modifier,
    saleData: SaleData
) {
    // Unavailable returns from the composable before the Row is emitted, so the caller's modifier
    // is never applied and the label takes up no space.
    val text = when (saleData) {
        is SaleData.Offer -> saleData.text
        is SaleData.Trial -> {
            // The day count is passed as the format argument of the resource string, so a value of
            // 7 fills the resource's placeholder with 7.
            stringResource(id = saleData.textRes, saleData.days)
        }

        is SaleData.Unavailable -> return
    }

    // The icon is shown only for Offer; Trial shows text alone.
    val withPercent = saleData is SaleData.Offer
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (withPercent) {
            // Tint Unspecified keeps the drawable's own colours, and the 7dp horizontal padding
            // sits inside the 17dp height.
            Icon(
                painter = painterResource(id = R.drawable.ic_p_cover_sale),
                contentDescription = "",
                modifier = Modifier
                    .height(17.dp)
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 7.dp),
                tint = Color.Unspecified
            )
        }
        // The text uses white0 at 60% opacity.
        Text(
            text = text,
            color = white0.copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
        )
    }
}


/**
 * Passes an Offer, so this preview shows the icon branch.
 */
@Composable
private fun TrialPreview() {
    Sale(saleData = SaleData.Offer("Текст рекламного предложения"))
}
