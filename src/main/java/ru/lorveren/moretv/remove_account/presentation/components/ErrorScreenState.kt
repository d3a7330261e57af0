/*
 * Renders the error state of the account-removal flow as a vertical block with a warning icon, a
 * title and subtitle picked by error kind, and two full-width buttons. The composable keeps no
 * state of its own. It maps the given RemoveAccountResult.Error to string resources and passes
 * button taps upward through onUserEvent, so the caller decides what happens next. A private
 * preview renders the Default case.
 */
package ru.lorveren.moretv.remove_account.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.remove_account.R
import ru.lorveren.moretv.remove_account.domain.model.RemoveAccountResult
import ru.lorveren.moretv.remove_account.presentation.model.RemoveAccountUserEvent

@Composable
fun ErrorScreenState(
    errorType: RemoveAccountResult.Error,
    onUserEvent: ((RemoveAccountUserEvent) -> Unit)
) {
    // The when has no else branch, so as an expression it compiles only while these two subtypes
    // cover every Error, and a new subtype needs its own resource pair here. Both kinds use the
    // same subtitle resource; only the title differs, so HaveSubscription shows its own heading
    // over the default explanation.
    val (title, subtitle) = when (errorType) {
        is RemoveAccountResult.Error.Default -> R.string.error_default_title to R.string.error_default_subtitle
        is RemoveAccountResult.Error.HaveSubscription -> R.string.error_have_subscription_title to R.string.error_default_subtitle
    }
    Column(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Column aligns children to Start, so the icon centers itself with
        // align(CenterHorizontally). Color.Unspecified keeps the drawable's own colors instead of
        // tinting it.
        Icon(
            painter = painterResource(id = R.drawable.ic_warning),
            contentDescription = "Warning",
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterHorizontally),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each text fills the width and uses TextAlign.Center, so it reads as centered even though
        // the Column aligns to Start.
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .fillMaxWidth(),
            color = white0,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = subtitle),
            modifier = Modifier
                .fillMaxWidth(),
            color = grey4,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(28.dp))
        // Neither button acts on its own. A tap only emits an event, either a support request or
        // closing the error, and the owner of onUserEvent handles it.
        MoreBlueButton(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            radius = 14.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.Bold,
            text = stringResource(id = R.string.write_to_support),
            onClick = { onUserEvent(RemoveAccountUserEvent.WriteToSupportBtnClick) }
        )
        Spacer(modifier = Modifier.height(12.dp))
        MoreDarkGrayButton(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            radius = 14.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.Bold,
            text = stringResource(id = R.string.close),
            onClick = { onUserEvent(RemoveAccountUserEvent.ErrorCloseBtnClick) }
        )
    }
}

@Preview()
@Composable
private fun ErrorScreenStatePreview() {
    // The trailing lambda is onUserEvent and ignores every event, so taps in the preview do
    // nothing.
    ErrorScreenState(RemoveAccountResult.Error.Default) {}
}
