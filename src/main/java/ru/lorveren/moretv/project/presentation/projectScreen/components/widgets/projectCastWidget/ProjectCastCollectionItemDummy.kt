/*
 * Draws one loading card for the cast row at fixed sizes: an avatar drawable beside two shimmer
 * bars, with no inputs and no state.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.project.R

/**
 * Placeholder for one person card of the cast row while the cast loads: the empty 80dp avatar and
 * two bars where the name and role go.
 */
@Composable
fun ProjectCastCollectionItemDummy() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // 15dp of space at the start and 15dp of end padding frame the card, and a 16dp gap
        // separates the avatar from the bars.
        Spacer(modifier = Modifier.width(15.dp))
        // A null contentDescription keeps this image out of accessibility output.
        Image(
            painter = painterResource(R.drawable.ic_avatar_in_circle),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.padding(end = 15.dp)) {
            // The bars are 120dp by 14dp and 80dp by 12dp with 6dp between them, so the column is
            // 14 + 6 + 12 = 32dp tall, and the Row centres it against the 80dp avatar.
            Shimmer(modifier = Modifier.width(120.dp).height(14.dp))
            Spacer(modifier = Modifier.height(6.dp))
            Shimmer(modifier = Modifier.width(80.dp).height(12.dp))
        }
    }
}
