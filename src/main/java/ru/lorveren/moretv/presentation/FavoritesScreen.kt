/*
 * Renders the favourites screen from a view model's state. FavoritesScreen collects that state and
 * stacks a top bar above FavoriteScreenContent, which picks one of three bodies by the ScreenState
 * subtype. The back button and card taps both become UserAction values sent through
 * viewModel.initAction, so these composables keep no state beyond the collected screen state. The
 * grid's scroll position comes from the caller as a LazyGridState.
 */
package ru.lorveren.moretv.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.components.DefaultLoadingOverlay
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.favorites.R
import ru.lorveren.moretv.presentation.actions.UserAction
import ru.lorveren.moretv.presentation.states.ScreenState
import ru.lorveren.moretv.project_collection_grid.ProjectCollectionGrid

@Composable
fun FavoritesScreen(
    scrollState: LazyGridState,
    viewModel: FavoritesViewModel
) {
    // collectAsState recomposes this function on each emission, so every new ScreenState redraws
    // the content below.
    val state by viewModel.state.stateFlow.collectAsState()

    // Status-bar padding is applied on this outer column above the top bar, while the content box
    // adds navigation-bar padding, so each system inset is taken once.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(darkL1)
        .statusBarsPadding()) {

        CenterAlignedTopAppBar(
            onNavigationClickAction = { viewModel.initAction(UserAction.OnBackClick) },
            text = stringResource(R.string.favorite_screen_toolbar_title),
            topAppBarColor = darkL1,
            navigationIconVector = Icons.Filled.ArrowBack,
            textColor = white0
        )

        // An empty PaddingValues is passed, so the padding modifier inside the content box adds no
        // space.
        FavoriteScreenContent(
            paddingValues = PaddingValues(),
            scrollState = scrollState,
            screenState = state,
            userAction = { action -> viewModel.initAction(action)}
        )
    }
}

@Composable
fun FavoriteScreenContent(
    paddingValues: PaddingValues,
    scrollState: LazyGridState,
    screenState: ScreenState,
    userAction: (UserAction) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(black)
            .navigationBarsPadding()
    ) {
        // Any ScreenState other than the three listed falls to the else branch and leaves the
        // black box blank.
        when(screenState) {
            is ScreenState.IsNotEmptyFavorites -> FavoriteIsNotEmpty(
                scrollState = scrollState,
                userAction = userAction,
                list = screenState.list
            )
            is ScreenState.IsEmptyFavorites -> FavoriteIsEmpty(boxScope = this)
            is ScreenState.Loading -> DefaultLoadingOverlay()
            else -> {}
        }
    }
}

/**
 * Runs its body with the given BoxScope as receiver, which makes Modifier.align usable, so it has
 * to be called from inside a Box content lambda.
 */
@Composable
fun FavoriteIsEmpty(
    boxScope: BoxScope
) = with(boxScope) {
    val context = LocalContext.current
    val isTablet = context.isTablet()
    // Tablet detection scales the icon by 1.5: 90 by 132 dp instead of 60 by 88 dp, keeping the
    // same aspect ratio.
    val width = if (isTablet) 90.dp else 60.dp
    val height = if (isTablet) 132.dp else 88.dp

    Column(modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally) {
        // The vector is tinted white at 20% alpha, so its own colours are replaced by a faint
        // single tone.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_blank_favorites),
            contentDescription = "",
            modifier = Modifier
                .height(height = height)
                .width(width = width),
            colorFilter = ColorFilter.tint(color = white0.copy(alpha = 0.2f))
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.title_empty_favorites_screen),
            color = white2,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Only the description is centre-aligned, since it may wrap onto several lines; the
        // single-line title is centred by the column's horizontal alignment.
        Text(
            text = stringResource(id = R.string.description_empty_favorites_screen),
            color = white0.copy(alpha = 0.5f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A tapped card reaches the view model only as its projectId, wrapped in UserAction.OpenProject.
 */
@Composable
fun FavoriteIsNotEmpty(
    scrollState: LazyGridState,
    userAction: (UserAction) -> Unit,
    list: List<CardProjectData>
) {
    // ProjectCollectionGrid picks its column count from the screen width.
    ProjectCollectionGrid(
        scrollState = scrollState,
        list = list,
        openProject = { userAction.invoke(UserAction.OpenProject(it.projectId)) },
    )
}
