/*
 * Draws a full-width, 40 dp tall favorites button on top of MoreButton. The inFavorites flag
 * switches its background colour, icon and label together between the in-favorites and
 * add-to-favorites looks. favoritesPending is passed to MoreButton as its loading flag. Clicks are
 * forwarded to the caller's onClick.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreButton
import ru.lorveren.moretv.core_compose.ui.theme.DarkL3
import ru.lorveren.moretv.core_compose.ui.theme.Grey0
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.core_compose.ui.theme.WhiteTransparent12
import ru.lorveren.moretv.project.R

@Composable
fun FavoritesButton(
	modifier: Modifier = Modifier,
	inFavorites: Boolean,
	favoritesPending: Boolean,
	onClick: () -> Unit
) {
	MoreButton(
		modifier = modifier
			.fillMaxWidth()
			.height(40.dp),
		radius = 14.dp,
		textSize = 13.sp,
		colorDefault = if (inFavorites) Grey0 else DarkL3,
		colorDisabled = if (inFavorites) Grey0 else DarkL3,
		textColor = White0,
		rippleColor = WhiteTransparent12,
		icon = if (inFavorites) painterResource(id = R.drawable.ic_favorites_filled) else painterResource(
			id = R.drawable.ic_favorites_empty
		),
		iconPadding = 13.dp,
		fontWeight = FontWeight.Bold,
		text = if (inFavorites) stringResource(id = R.string.in_favorites) else stringResource(id = R.string.add_to_favorites),
		isLoading = favoritesPending,
		onClick = { onClick() }
	)
}


/**
 * Previews only the in-favorites, not-pending state.
 */
@Preview
@Composable
private fun FavoritesButtonPreview() {
	FavoritesButton(
		inFavorites = true,
		favoritesPending = false,
		onClick = {}
	)
}
