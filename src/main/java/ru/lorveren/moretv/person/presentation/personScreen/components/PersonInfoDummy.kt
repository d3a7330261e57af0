/*
 * Draws a placeholder for the person info block: a stock avatar image above three shimmer bars,
 * centered in one column. It takes no data, so its size and layout never change between calls.
 */
package ru.lorveren.moretv.person.presentation.personScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.person.R

@Composable
fun PersonInfoDummy(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        // A null contentDescription makes accessibility services treat the avatar as decorative.
        Image(
            painter = painterResource(R.drawable.ic_avatar_in_circle),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Spacer(Modifier.height(24.dp))
        // This 10.dp sets both the corner radius of every bar and the gap between the first two
        // bars.
        val cornerRadius = 10.dp
        Shimmer(Modifier.width(214.dp).height(20.dp), cornerRadius = cornerRadius)
        Spacer(Modifier.height(cornerRadius))
        Shimmer(Modifier.width(164.dp).height(18.dp), cornerRadius = cornerRadius)
        // The 31.dp gap sets the last, widest bar apart from the two short lines above it.
        Spacer(Modifier.height(31.dp))
        Shimmer(Modifier.width(454.dp).height(80.dp), cornerRadius = cornerRadius)
    }
}

/**
 * The preview renders the placeholder with the default Modifier only.
 */
@Composable
@Preview
private fun PersonInfoDummyPreview() {
    PersonInfoDummy()
}
