/*
 * Shows one centred semibold message from a string resource about a billing retry on the
 * subscription. It takes no parameters, holds no state and sends no actions, so callers only
 * choose where to place it.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.profile.R

@Composable
fun InfoBillingRetry() {
    // Horizontal padding of 36dp on each side leaves the text the full width minus 72dp, and
    // TextAlign.Center centres each wrapped line within that width.
    Text(
      modifier = Modifier
        .padding(horizontal = 36.dp)
        .padding(top = 16.dp, bottom = 24.dp)
        .fillMaxWidth(),
        text = stringResource(id = R.string.pi_subscription_billing_retry_text),
        color = white0,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = montserrat,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
fun InfoBillingRetryPreview() {
    // The preview renders it unchanged.
    InfoBillingRetry()
}
