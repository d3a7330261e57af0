/*
 * Draws the loading placeholder for one cast row. It is a full-width dark strip holding the empty
 * avatar image, sized PERSON_AVATAR_SIZE dp, and beside it two shimmering bars stacked in a
 * column. It keeps no state; every size comes from the fixed modifiers.
 */
package ru.lorveren.moretv.cast.presentation.castScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.core_compose.ui.theme.darkL2

/**
 * Placeholder for a PersonWithBackground row while the cast loads: the empty avatar and two bars
 * where the name and role go.
 */
@Composable
fun PersonWithBackgroundDummy(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its own settings are applied before the full width and
    // the dark background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = darkL2),
    ) {
        Spacer(modifier = Modifier.width(5.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_avatar_in_circle),
            contentDescription = null,
            modifier = Modifier.size(PERSON_AVATAR_SIZE.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // CenterVertically centres the bars against the avatar's height; the 5 dp end padding
        // matches the 5 dp spacer before the avatar.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 5.dp)
        ) {
            // The upper bar is 18 dp tall and spans the column.
            Shimmer(
                Modifier
                    .fillMaxWidth()
                    .height(18.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The 32 dp end padding is applied before the height, so this 16 dp bar is narrower
            // than the one above and reads as shorter text.
            Shimmer(
                Modifier
                    .fillMaxWidth()
                    .padding(end = 32.dp)
                    .height(16.dp)
            )
        }
    }
}
