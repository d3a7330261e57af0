/*
 * Draws a skeleton cast row: an 80dp avatar icon beside two shimmering bars that stand in for
 * text, on a dark full-width strip. isTablet() switches the side insets so the layout spaces out
 * more on tablets.
 */
package ru.lorveren.moretv.cast.presentation.castScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL2

/**
 * Placeholder for a cast member row shown while the data is loading.
 */
@Composable
fun PersonDummy(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(darkL2)
            .padding(horizontal = 15.dp)
    ) {
        // This inset adds to the row's 15dp padding: 15 + 17 = 32dp on tablets and 15 + 5 = 20dp
        // otherwise. The Column's end padding repeats the same two values so both sides match.
        if (isTablet()) {
            Spacer(modifier = Modifier.width(17.dp))
        } else {
            Spacer(modifier = Modifier.width(5.dp))
        }
        Image(
            painter = painterResource(R.drawable.ic_avatar_in_circle),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        // Used both as the gap after the avatar and as the height of the second bar.
        val spacing = 16.dp
        Spacer(modifier = Modifier.width(spacing))
        // Centered against the 80dp avatar so both bars sit at mid-height of the row.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = if (isTablet()) 17.dp else 5.dp)
        ) {
            Shimmer(
                Modifier
                    .fillMaxWidth()
                    .height(18.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The 32dp end padding makes this 16dp bar shorter than the 18dp bar above, like a
            // second line of text.
            Shimmer(
                Modifier
                    .fillMaxWidth()
                    .padding(end = 32.dp)
                    .height(spacing)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

@Preview
@Composable
private fun PersonDummyPreview() {
    // Caps the width at 300dp so the fillMaxWidth modifiers inside get a bounded width in the
    // preview.
    Box(modifier = Modifier.widthIn(min = 0.dp, max = 300.dp)) {
        PersonDummy()
    }
}
