/*
 * Shows the TV screen on phones and tablets as a tab row above a two-page horizontal pager, inside
 * a Scaffold whose snackbar host draws MoreSnackbar. TvMobileScreen collects the view model's
 * selected index and tab controllers as Compose state and passes them, with the view model's
 * tab-click handler, to TvMobileScreenContent. The content keeps the pager and the selected index
 * in step both ways: a new selection scrolls the pager, and a page the pager settles on goes back
 * through the handler. Each page renders the tab controller at its index, or nothing when there is
 * no list.
 */
package ru.lorveren.moretv.tvscreen.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ru.lorveren.moretv.core_compose.components.snackbar.MoreSnackbar
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.tvscreen.presentation.components.TvScreenTabRow
import ru.lorveren.moretv.tvscreen.presentation.components.TvScreenTabRowTablet

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TvMobileScreen(viewModel: TvScreenViewModel) {
    // remember keeps one host across recompositions, and both the Scaffold's host and the
    // snackbar's click handler use it, so a click dismisses the snackbar currently shown.
    val snackBarHostState: SnackbarHostState = remember { SnackbarHostState() }
    // Reading these states inside the content recomposes it whenever the view model emits a new
    // index or controller list.
    val selectedIndexState = viewModel.selectedIndexState.stateFlow.collectAsState()
    val tabControllersState = viewModel.tabControllersState.collectAsState()
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = { data ->
                    MoreSnackbar(
                        snackbarData = data,
                        onClick = { snackBarHostState.currentSnackbarData?.dismiss() }
                    )
                }
            )
        }
    ) { paddingValues ->
        TvMobileScreenContent(paddingValues, selectedIndexState, tabControllersState, viewModel::onTabClickAction)
    }
}

@ExperimentalFoundationApi
@Composable
fun TvMobileScreenContent(
    paddingValues: PaddingValues,
    selectedIndexState: State<Int>,
    tabControllersState: State<List<TabController>>?,
    onTabClickAction: (Int) -> Unit,
) {
    // The tab row and the pager share this state, so both show the same page. It starts at the
    // selected page and then follows `selected` (below).
    val pagerState = rememberPagerState(initialPage = selectedIndexState.value) { 2 }
    val selected = selectedIndexState.value
    // Null in the preview, in which case every page draws nothing.
    val tabControllers = tabControllersState?.value
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(darkL1)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            // On tablets the tab row is centred in the column; the phone row takes no modifier.
            if (isTablet())
                TvScreenTabRowTablet(
                    pagerState,
                    Modifier.align(Alignment.CenterHorizontally),
                    onTabClickAction
                )
            else
                TvScreenTabRow(
                    pagerState,
                    onTabClickAction
                )
            // The pager follows the selection (a tab click, a deep link); a page the pager settles
            // on by a swipe is reported through the same callback as a tab click.
            LaunchedEffect(selected) { pagerState.animateScrollToPage(selected) }
            // Keyed on settledPage, this runs each time the pager comes to rest. The check stops a
            // loop: after a click on tab 1, selected becomes 1, the pager settles on 1, and
            // nothing is sent again. A swipe to page 0 while selected is 1 sends 0.
            LaunchedEffect(pagerState.settledPage) { if (selected != pagerState.settledPage) onTabClickAction(pagerState.settledPage) }
            // The pager state fixes the page count at 2, and page n draws the controller at index
            // n.
            HorizontalPager(state = pagerState) { page ->
                tabControllers?.get(page)?.RenderTab()
            }
        }
    }
}

@ExperimentalFoundationApi
@Preview
@Composable
fun TvMobileScreenContentPreview() {
    // Starts on page 0 with no controllers, so only the tab row and empty pages show, and clicks
    // do nothing.
    TvMobileScreenContent(PaddingValues(), mutableStateOf(0), null, {})
}
