/*
 * Draws the account-removal confirmation screen: a warning icon, a title, a subtitle and two
 * full-width buttons stacked in one column. The composable holds no state of its own, so the
 * caller supplies the two flags and it redraws when they change. Button clicks are not handled
 * here but passed up through onUserEvent as RemoveAccountUserEvent values, leaving the caller to
 * decide what confirming or cancelling does. The two previews at the end show the idle screen
 * without a subscription and the proceeding screen with one.
 */
package ru.lorveren.moretv.remove_account.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import ru.lorveren.moretv.remove_account.presentation.model.RemoveAccountUserEvent

/**
 * Every text on this screen switches between two resource sets on hasSubscription. While
 * isProceeding is true, the confirm button shows loading and the cancel button is disabled.
 */
@Composable
fun DefaultScreenState(
    hasSubscription: Boolean,
    isProceeding: Boolean,
    onUserEvent: (RemoveAccountUserEvent) -> Unit,
) {
    // The column lines children up at the start, so each child centres itself: the icon through
    // its own align and the texts through full width plus centred text.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Color.Unspecified turns off tinting, so the drawable keeps its own colours instead of
        // taking the current content colour.
        Icon(
            modifier = Modifier
                .size(48.dp)
                .align(alignment = Alignment.CenterHorizontally),
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = "Warning",
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // fillMaxWidth is what lets TextAlign.Center centre the title across the whole column
        // rather than within the text's own width.
        Text(
            text = stringResource(id = if(hasSubscription) R.string.remove_active_subscription_account_title else R.string.remove_account_title),
            modifier = Modifier.fillMaxWidth(),
            color = white0,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        // The two texts sit 8dp apart, while the wider 28dp gap below keeps the text block apart
        // from the buttons.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = if(hasSubscription) R.string.remove_active_subscription_account_subtitle else R.string.remove_account_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = grey4,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(28.dp))
        // The dark gray button is the confirming one; its loading flag follows isProceeding
        // directly.
        MoreDarkGrayButton(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            radius = 14.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.Bold,
            text = stringResource(id = if(hasSubscription) R.string.continue_remove_account else R.string.full_remove_account),
            isLoading = isProceeding,
        ) {
            // Only the event is sent here; nothing on this screen starts the removal or changes
            // isProceeding.
            onUserEvent(RemoveAccountUserEvent.ConfirmRemoveBtnClick)
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The blue button is the way back; while isProceeding is true it is disabled, so removal
        // can't be cancelled from here midway.
        MoreBlueButton(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            radius = 14.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.Bold,
            text = stringResource(id = if(hasSubscription) R.string.cancel_remove_account else R.string.do_not_remove_account),
            isEnabled = !isProceeding,
        ) {
            onUserEvent(RemoveAccountUserEvent.DoNotRemoveBtnClick)
        }
    }
}

/**
 * Idle case without a subscription: the plain removal texts and both buttons active.
 */
@Preview
@Composable
@Suppress("FunctionName")
private fun DefaultScreenStatePreview() {
    DefaultScreenState(
        hasSubscription = false,
        isProceeding = false,
        onUserEvent = {},
    )
}

/**
 * Covers the subscription texts and the proceeding state together, so the mixed combinations have
 * no preview.
 */
@Preview
@Composable
@Suppress("FunctionName")
private fun DefaultScreenStatePreview2() {
    DefaultScreenState(
        hasSubscription = true,
        isProceeding = true,
        onUserEvent = {},
    )
}
