/*
 * Keeps the alarm dialog's close icon as a composable lambda stored once in a nested object, so
 * every caller gets the same lambda instead of a new one.
 */
package ru.lorveren.moretv.tv.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.feature.usersAlarm.tv.R

object ComposableSingletons {

    /**
     * The icon is 25 dp and takes its tint from the feature's color resources; with a null content
     * description, accessibility services treat it as decorative.
     */
    object UserAlarmDialogContentKt {
        // White close icon of the alarm dialog
        internal val closeIcon: @Composable () -> Unit = {
            Icon(
                modifier = Modifier.size(25.dp),
                imageVector = Icons.Rounded.Close,
                contentDescription = null,
                tint = colorResource(R.color.white)
            )
        }
    }
}
