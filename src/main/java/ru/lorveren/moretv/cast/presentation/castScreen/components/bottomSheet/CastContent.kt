/*
 * Builds the scrollable cast list shown in a bottom sheet. It turns a map from group title to
 * persons into sticky group headers, each followed by person cells: one per row on phones, two per
 * row on tablets. CastContent owns the scroll state and the expanded flag and passes them down to
 * the LazyListScope helpers, which only emit items. render picks which persons to show,
 * renderPersons picks the layout, and renderTabletPersons or renderMobilePersons emits the cells.
 * An empty map shows placeholder items instead, and a fading edge is drawn over the bottom of the
 * list.
 */
package ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.cast.domain.model.CastPerson
import ru.lorveren.moretv.cast.presentation.castScreen.components.CastHeaderWithBackground
import ru.lorveren.moretv.cast.presentation.castScreen.components.CastHeaderWithBackgroundDummy
import ru.lorveren.moretv.cast.presentation.castScreen.components.PersonWithBackground
import ru.lorveren.moretv.cast.presentation.castScreen.components.PersonWithBackgroundDummy
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdge
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdgeDirection
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import androidx.compose.foundation.layout.Arrangement
import ru.lorveren.moretv.cast.presentation.castScreen.components.PersonDummy

/**
 * Draws the header and list stacked in a Column, then places FadingEdge after it in the same Box
 * so it paints over the lower part of the list. The expanded flag only ever goes from false to
 * true here, so once the first group is opened it stays open for as long as this state is
 * remembered.
 */
@Composable
fun CastContent(
    cast: Map<String, List<CastPerson>>,
    onPersonClick: (CastPerson) -> Unit
) {
    val lazyListState = rememberLazyListState()
    var expanded by remember { mutableStateOf(false) }
    val isTablet = isTablet()
    // remember has no keys, so the limit is computed once from the first isTablet value (4 on
    // tablets, 3 on phones) and does not follow later changes of isTablet in this composition.
    val countOfPersonsMinimized = remember { if (isTablet) 4 else 3 }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter),
        ) {
            BottomSheetHeader()
            LazyColumn(
                modifier = Modifier
                    .background(darkL2),
                state = lazyListState
            ) {
                // An empty map gets placeholder items from renderDummy rather than an empty list.
                if (cast.isNotEmpty()) {
                    render(
                        cast = cast,
                        expanded = expanded,
                        countOfPersonsMinimized = countOfPersonsMinimized,
                        isTablet = isTablet,
                        onPersonClick = onPersonClick,
                        onExpandClick = {
                            expanded = true
                        }
                    )
                } else {
                    renderDummy(isTablet = isTablet)
                }
                // This trailing space, sized by the banner height dimension, is added after both
                // real and placeholder content, so the last rows can be scrolled up by that much.
                item {
                    Spacer(
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.bottom_sheet_internet_banner_height))
                    )
                }
            }
        }
        // The width is capped at 768dp on tablets and unbounded on phones; with BottomCenter
        // alignment it stays centred on a wider screen.
        FadingEdge(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .widthIn(
                    min = 0.dp,
                    max = if (isTablet) 768.dp else Dp.Infinity
                ),
            direction = FadingEdgeDirection.BottomToTop(),
            height = 100.dp
        )
    }
}

/**
 * Walks the groups in the map's iteration order, so the first group is whichever key the map
 * yields first. Each group gets a sticky header, then its persons. Example on a phone with a first
 * group of 5: while not expanded, 3 persons are emitted followed by an Expand item; after
 * onExpandClick sets expanded, all 5 are emitted and the Expand item is gone. A first group of 3
 * or fewer never gets an Expand item.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.render(
    cast: Map<String, List<CastPerson>>,
    expanded: Boolean,
    countOfPersonsMinimized: Int,
    isTablet: Boolean,
    onPersonClick: (CastPerson) -> Unit,
    onExpandClick: () -> Unit
) {
    // The map's value type is non-null, so the lookup of a key taken from the same map finds a
    // list and the let body runs for every group.
    cast.keys.forEachIndexed { i, key ->
        cast[key]?.let { listOfPersons ->
            stickyHeader {
                CastHeaderWithBackground(title = key)
            }
            // Only the first group is collapsed until the user expands it
            renderPersons(
                isTablet = isTablet,
                listOfPersons = if (i == 0 && !expanded) {
                    listOfPersons.take(countOfPersonsMinimized)
                } else listOfPersons,
                onPersonClick = onPersonClick
            )
            if (i == 0 && !expanded) {
                // Expand and the 20dp gap below it share one lazy item.
                if (listOfPersons.size > countOfPersonsMinimized) item {
                    Expand(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = if (isTablet) 32.dp else 20.dp),
                        onClick = {
                            onExpandClick.invoke()
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * The placeholder layout differs by device. Tablets get 12 items with one person placeholder each
 * and no headers. Phones get 6 items, each holding a 56dp header placeholder plus 4 person
 * placeholders.
 */
private fun LazyListScope.renderDummy(isTablet: Boolean) {
    if (isTablet) {
        repeat(12) {
            item {
                PersonWithBackgroundDummy(modifier = Modifier.background(darkL2))
            }
        }
    } else {
        repeat(6) {
            item {
                CastHeaderWithBackgroundDummy(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    height = 56.dp
                )
                repeat(4) {
                    PersonWithBackgroundDummy(modifier = Modifier.background(darkL2))
                }
            }
        }
    }
}

/**
 * The tablet path is fixed at two cells per row; the phone path emits one person per item.
 */
private fun LazyListScope.renderPersons(
    isTablet: Boolean,
    listOfPersons: List<CastPerson>,
    onPersonClick: (CastPerson) -> Unit
) {
    if (isTablet) {
        renderTabletPersons(
            listOfPersons = listOfPersons,
            cellSize = 2,
            onPersonClick = onPersonClick
        )
    } else {
        renderMobilePersons(
            listOfPersons = listOfPersons,
            onPersonClick = onPersonClick
        )
    }
}

/**
 * Each chunk of cellSize persons becomes one lazy item holding a Row, so a row scrolls as a unit.
 * Every cell has weight 1, and both full and partial rows spend 73dp on fixed spacing (27 lead, 19
 * after each cell, 8 before fillers), so cell widths match across rows. Example: 5 persons with
 * cellSize 2 give chunks of 2, 2 and 1. The last row gets one 80dp filler Box, so its single
 * person is as wide as the cells above instead of stretching across the row.
 */
private fun LazyListScope.renderTabletPersons(
    listOfPersons: List<CastPerson>,
    cellSize: Int = 2,
    onPersonClick: (CastPerson) -> Unit
) {
    listOfPersons.chunked(cellSize).forEach { personsChunked ->
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(darkL2)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The leading spacer goes in only before the first cell of the row.
                    personsChunked.forEachIndexed { i, person ->
                        if (i == 0) {
                            Spacer(modifier = Modifier.width(27.dp))
                        }
                        PersonWithBackground(
                            modifier = Modifier.weight(1f),
                            name = person.name,
                            photoUrl = person.photo,
                            role = person.role,
                            onClick = {
                                onPersonClick.invoke(person)
                            }
                        )
                        Spacer(modifier = Modifier.width(19.dp))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Fill an incomplete last row with empty cells
                    if (personsChunked.size < cellSize) repeat(cellSize - personsChunked.size) {
                        Box(
                            modifier = Modifier
                                .height(80.dp)
                                .background(darkL2)
                                .weight(1f)
                        )
                        Spacer(modifier = Modifier.width(19.dp))
                    }
                }
                // The gap sits inside the darkL2 column, so the background continues between rows.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * itemsIndexed is given no key, so items are identified by position, and the index is ignored.
 * Each person gets 15dp side padding and a 20dp gap below, both inside the darkL2 column so the
 * gap keeps the background.
 */
private fun LazyListScope.renderMobilePersons(
    listOfPersons: List<CastPerson>,
    onPersonClick: (CastPerson) -> Unit
) {
    itemsIndexed(
        items = listOfPersons
    ) { _, person ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(darkL2)
        ) {
            PersonWithBackground(
                modifier = Modifier
                    .padding(horizontal = 15.dp),
                name = person.name,
                photoUrl = person.photo,
                role = person.role,
                onClick = {
                    onPersonClick.invoke(person)
                }
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Builds three groups, Key_0 to Key_2, each with five persons labelled Name_0 to Name_4 and Role_0
 * to Role_4. In a phone-sized preview the first group shows three of them plus the Expand item.
 */
@Preview
@Composable
fun CastContentPreview() {
    var cast = mutableMapOf<String, MutableList<CastPerson>>()
    repeat(3) { i ->
        val listOfPersons = mutableListOf<CastPerson>()
        repeat(5) { p ->
            listOfPersons.add(
                element = CastPerson("", "Name_$p", 0, "", "Role_$p", "")
            )
        }
        cast["Key_$i"] = listOfPersons
    }
    CastContent(
        cast = cast,
        onPersonClick = {

        }
    )
}

/**
 * A LazyListScope extension held in a property with the same name as the composable. It emits a
 * placeholder layout of three items: a 60dp top gap; a row of two PersonDummy cells split evenly
 * around a 24dp gap on darkL2 with 20dp below; and a single PersonDummy followed by a 20dp darkL2
 * strip.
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
        Spacer(
            modifier = Modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(darkL2)
        )
    }
}
