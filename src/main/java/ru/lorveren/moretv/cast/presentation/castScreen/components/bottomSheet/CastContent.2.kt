package ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.cast.presentation.castScreen.components.PersonDummy
import ru.lorveren.moretv.core_compose.ui.theme.darkL2

/**
 * Adds three items to the receiving lazy list, so it must be applied inside a lazy list builder
 * such as LazyColumn's content block.
 */
internal val CastContent: LazyListScope.() -> Unit = {
    item {
        Spacer(modifier = Modifier.height(60.dp))
    }
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(darkL2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row {
                // Both dummies take weight 1f, so they split the row width left after the 24dp gap
                // equally.
                PersonDummy(Modifier.weight(1f))
                Spacer(modifier = Modifier.width(24.dp))
                PersonDummy(Modifier.weight(1f))
            }
            Spacer(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth()
            )
        }
    }
    item {
        PersonDummy()
        // This spacer sets darkL2 itself because, unlike the one above, no dark Column is behind
        // it.
        Spacer(
            modifier = Modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(darkL2)
        )
    }
}
