/*
 * Draws the TV screen's two-tab header, with a live ("Эфир") tab and a schedule ("Расписание")
 * tab, kept in step with a pager. The selected tab and the blue indicator both read
 * pagerState.currentPage, so swiping the pager moves the selection too. A tab click first passes
 * the tab index to the caller, then animates the pager to that page in a coroutine. One variant
 * uses a fixed TabRow, and the other a ScrollableTabRow sized for tablets.
 */
package ru.lorveren.moretv.tvscreen.presentation.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.DarkL1
import ru.lorveren.moretv.core_compose.ui.theme.Grey1
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

/**
 * Phone layout: TabRow splits its width evenly between the two tabs. The pager must have no more
 * than two pages, because tabPositions has one entry per tab and is indexed by currentPage.
 */
@Composable
fun TvScreenTabRow(
    pagerState: PagerState,
    onTabClickAction: (Int) -> Unit,
) {
    // The scope belongs to this composition, so a page animation still running is cancelled when
    // the row leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = DarkL1,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                height = TabRowDefaults.IndicatorHeight,
                color = Blue1,
            )
        },
        tabs = {
            Tab(
                selected = pagerState.currentPage == 0,
                onClick = {
                    onTabClickAction(0)
                    coroutineScope.launch {
                        // launch returns at once, so onTabClickAction has already run before the
                        // pager starts moving. currentPage, and with it the indicator, changes as
                        // the animation goes on, not at the moment of the click.
                        pagerState.animateScrollToPage(0)
                    }
                },
                text = { BodyProminent(text = "Эфир") },
                modifier = Modifier,
                selectedContentColor = White0,
                unselectedContentColor = Grey1,
            )
            Tab(
                selected = pagerState.currentPage == 1,
                onClick = {
                    onTabClickAction(1)
                    coroutineScope.launch {
                        // Here the second tab gets a fixed width of 270 dp, but only when
                        // isTablet() is true.
                        pagerState.animateScrollToPage(1)
                    }
                },
                text = { BodyProminent(text = "Расписание") },
                modifier = Modifier.modifyIf(isTablet()) { width(270.dp) },
                selectedContentColor = White0,
                unselectedContentColor = Grey1,
            )
        },
    )
}

/**
 * Tablet layout: both tabs have a fixed width of 270 dp instead of sharing the row's width.
 */
@Composable
fun TvScreenTabRowTablet(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onTabClickAction: (Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // A width of 540 dp fits exactly two 270 dp tabs. With edgePadding at 0, the first tab starts
    // flush at the left edge and has no default scrollable inset.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier.width(540.dp),
        backgroundColor = DarkL1,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                height = TabRowDefaults.IndicatorHeight,
                color = Blue1,
            )
        },
        tabs = {
            Tab(
                selected = pagerState.currentPage == 0,
                onClick = {
                    onTabClickAction(0)
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(0)
                    }
                },
                text = { BodyProminent(text = "Эфир") },
                modifier = Modifier.width(270.dp),
                selectedContentColor = White0,
                unselectedContentColor = Grey1,
            )
            Tab(
                selected = pagerState.currentPage == 1,
                onClick = {
                    onTabClickAction(1)
                    coroutineScope.launch {
                        // As in the phone row, the caller is told about the click before the
                        // animated scroll begins.
                        pagerState.animateScrollToPage(1)
                    }
                },
                text = { BodyProminent(text = "Расписание") },
                modifier = Modifier.width(270.dp),
                selectedContentColor = White0,
                unselectedContentColor = Grey1,
            )
        },
    )
}
