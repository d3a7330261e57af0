/*
 * Renders a person's page. PersonScreen collects two state flows from the view model and turns
 * each callback into a PersonScreenUserAction, while PersonScreenContent draws a stateless layout
 * from those states. The layout is a Box that stacks three layers in order: a LazyColumn (top
 * spacer, person info or its placeholder, a filmography header, then project posters or
 * placeholders), a fading gradient, and a transparent top app bar. The list's scroll position
 * decides whether the bar shows the person's name. Screen width sets the poster grid's column
 * count and poster size, which the real and placeholder grids both receive.
 */
package ru.lorveren.moretv.person.presentation.personScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForGrid
import ru.lorveren.more.tv.project_card.utils.getProjectColumns
import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.ui.theme.Black
import ru.lorveren.moretv.core_compose.ui.theme.StyreneA
import ru.lorveren.moretv.core_compose.ui.theme.Transparent
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.person.R
import ru.lorveren.moretv.person.presentation.personScreen.components.PersonInfo
import ru.lorveren.moretv.person.presentation.personScreen.components.PersonInfoDummy
import ru.lorveren.moretv.person.presentation.personScreen.components.PersonProjects
import ru.lorveren.moretv.person.presentation.personScreen.components.PersonProjectsDummy
import ru.lorveren.moretv.person.presentation.personScreen.model.PersonProjectsAndRelationsState
import ru.lorveren.moretv.person.presentation.personScreen.model.PersonScreenUserAction
import ru.lorveren.moretv.person.presentation.personScreen.model.PersonState

/**
 * Item 0 is the top spacer and item 1 is the info block, so the title shows only once item 2 or
 * later is first visible, meaning the info has fully scrolled off.
 */
private const val PERSON_INFO_POSITION_INDEX = 1

@Composable
fun PersonScreen(
    viewModel: PersonViewModel,
) {
    // Each state is collected on its own, so the info block and the filmography can each switch
    // between loading and loaded without depending on the other.
    val personState by viewModel.personState.collectAsState()
    val personProjectsAndRelationsState by viewModel.personProjectsAndRelationsState.collectAsState()

    // The content only receives lambdas, so it never holds the view model and the preview can pass
    // empty ones; a project click carries the project id and the person's name.
    PersonScreenContent(
        personState = personState,
        personProjectsAndRelationsState = personProjectsAndRelationsState,
        onBackClick = { viewModel.onUserAction(PersonScreenUserAction.OnBackButtonClick) },
        onPersonDescriptionClick = { viewModel.onUserAction(PersonScreenUserAction.OnDescriptionClick) },
        onProjectClick = { projectId, personName -> viewModel.onUserAction(PersonScreenUserAction.OnProjectClick(projectId, personName)) }
    )
}

@Composable
fun PersonScreenContent(
    personState: PersonState,
    personProjectsAndRelationsState: PersonProjectsAndRelationsState,
    onBackClick: () -> Unit,
    onPersonDescriptionClick: () -> Unit,
    onProjectClick: (Int, String) -> Unit
) {
    // The status bar inset comes in pixels, so the app bar height is converted to pixels, added,
    // then converted back. For example, at density 2.75 with a 66px inset: 56dp is 154px, plus
    // 66px gives 220px, which is 80dp.
    val density = LocalDensity.current
    val statusBarInset = WindowInsets.statusBars.getTop(density)
    val toolBarHeightWithStatusBarInset = with(density) {
        (APPBAR_HEIGHT.dp.toPx() + statusBarInset).toDp()
    }
    // The name is empty for any state other than Success and serves only as the app bar title.
    val personName =
        when (personState) {
            is PersonState.Success -> personState.person.name
            else -> ""
        }
    val listState = rememberLazyListState()
    var showToolbarTitle by remember {
        mutableStateOf(false)
    }
    // The toolbar title appears once the person info has scrolled past the top
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the index actually changes, so the flag is written once per
        // item boundary rather than on every scrolled pixel; the effect is keyed on the remembered
        // list state, so it starts once.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect {
                showToolbarTitle = it > PERSON_INFO_POSITION_INDEX
            }
    }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The same column count goes to both the real grid and the placeholder grid, so the layout
    // does not jump when loading finishes.
    val gridColumns = getProjectColumns(screenWidthDp)
    // This gap in dp is used both in the poster size calculation and in the grid's arrangement, so
    // the computed sizes fill the row exactly.
    val horizontalArrangementItem = 16
    // edgePadding 20 matches the LazyColumn's 20.dp horizontal padding. This remember is keyed on
    // screenWidthDp, so size is recalculated when the width changes.
    val size by remember(screenWidthDp) {
        mutableStateOf(
            getPosterSizeForGrid(
                screenWidth = screenWidthDp,
                columns = gridColumns,
                paddingBetweenPosters = horizontalArrangementItem,
                edgePadding = 20,
                posterOrientation = PosterOrientation.Vertical
            )
        )
    }

    // Children are drawn in declaration order, so the list sits at the bottom, the gradient covers
    // it, and the app bar is on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Black)
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                // This reserves room so the first real content starts below the overlaid app bar
                // instead of under it.
                Spacer(
                    Modifier
                        .height(toolBarHeightWithStatusBarInset)
                        .statusBarsPadding()
                )
            }
            item {
                // Any PersonState other than Success or Loading leaves this item empty.
                when (personState) {
                    is PersonState.Success -> {
                        PersonInfo(
                            person = personState.person,
                            onDescriptionClick = { onPersonDescriptionClick() }
                        )
                    }
                    is PersonState.Loading -> {
                        PersonInfoDummy()
                    }
                    else -> {}
                }
            }
            item {
                Spacer(modifier = Modifier.height(0.dp))
            }
            item {
                // The filmography header is shown whatever the project state is.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.person_filmography),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = StyreneA,
                        color = White0,
                        letterSpacing = (-0.25).sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(18.dp))
                }
            }
            // This block runs directly in the list scope rather than inside item, so
            // PersonProjects and PersonProjectsDummy add their own rows to the list. Any other
            // state adds no rows.
            when (personProjectsAndRelationsState) {
                is PersonProjectsAndRelationsState.Success -> {
                    // The name is read from personState when the click happens, falling back to an
                    // empty string if the person has not loaded.
                    PersonProjects(
                        gridColumns = gridColumns,
                        posterSize = size,
                        projects = personProjectsAndRelationsState.projects,
                        horizontalArrangementItem = horizontalArrangementItem,
                        onProjectClick = { projectId ->
                            onProjectClick(
                                projectId,
                                (personState as? PersonState.Success)?.person?.name ?: ""
                            )
                        }
                    )
                }
                is PersonProjectsAndRelationsState.Loading -> {
                    PersonProjectsDummy(
                        gridColumns = gridColumns,
                        posterSize = size,
                        horizontalArrangementItem = horizontalArrangementItem
                    )
                }
                else -> {}
            }
        }
        // Fades the list content out under the app bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(toolBarHeightWithStatusBarInset)
                .background(
                    Brush.verticalGradient(
                        0f to Black,
                        1f to Transparent
                    )
                )
        )
        // The bar is transparent so the gradient and list show through; the title stays hidden
        // until showToolbarTitle turns true on scroll.
        CenterAlignedTopAppBar(
            onNavigationClickAction = { onBackClick() },
            text = personName ?: "",
            textVisible = showToolbarTitle,
            topAppBarColor = Transparent,
            modifier = Modifier
                .background(Transparent)
                .statusBarsPadding(),
            navigationIconPainter = painterResource(R.drawable.ic_arrow_back_white),
        )
    }
}

/**
 * This previews the screen with both states loading, so only the placeholders and the header
 * render.
 */
@Preview
@Composable
private fun PersonScreenPreview() {
    PersonScreenContent(
        personState = PersonState.Loading,
        personProjectsAndRelationsState = PersonProjectsAndRelationsState.Loading,
        onBackClick = {},
        onPersonDescriptionClick = {},
        onProjectClick = { _, _ -> }
    )
}

/**
 * This height is in dp and sets both the top spacer and the gradient; it is added to the status
 * bar inset above.
 */
private const val APPBAR_HEIGHT = 56
