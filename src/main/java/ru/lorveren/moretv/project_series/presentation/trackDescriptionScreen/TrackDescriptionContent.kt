/*
 * Renders a scrollable panel with an optional title and an optional description, both centered,
 * below a BottomSheetHeader. TrackDescriptionContent places the header above a LazyColumn whose
 * three items always come in the same order: title, description, then bottom spacing. The preview
 * passes long placeholder text to show the two-line title cut-off and a description that wraps.
 */
package ru.lorveren.moretv.project_series.presentation.trackDescriptionScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet.BottomSheetHeader
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1

@Composable
fun TrackDescriptionContent(title: String?, description: String?) {

    // Remembering the list state keeps the scroll position when the composable recomposes with new
    // text.
    val state = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header sits outside the LazyColumn, so it stays in place while only the text
            // below it scrolls.
            BottomSheetHeader()

            // The darkL2 background covers only the list area, not the header.
            LazyColumn(
                modifier = Modifier.background(darkL2),
                state = state,
            ) {

                item {
                    // When title is null, the item still exists but draws nothing, so neither the
                    // title text nor its 21dp bottom gap appears.
                    title?.let {
                        // maxLines = 2 with Ellipsis cuts longer titles after the second line. At
                        // a 24sp line height, the title text takes at most 48sp of height plus
                        // 33dp of vertical padding.
                        Text(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 8.dp, top = 12.dp, end = 8.dp,
                                    bottom = 21.dp
                                ),
                            color = white0,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = styreneA,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }

                item {
                    description?.let {
                        // The description has no maxLines, so all of it wraps. Once it is taller
                        // than the space left under the header, the LazyColumn scrolls. Its 20dp
                        // side inset is wider than the title's 8dp.
                        Text(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 20.dp,
                                    vertical = 0.dp
                                ),
                            color = white1,
                            fontSize = 16.sp,
                            fontFamily = styreneA,
                            letterSpacing = -0.05.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                        )
                    }
                }

                // The Spacer has no size of its own, so its height comes only from the 36dp bottom
                // padding. This leaves room under the description when the list is scrolled to the
                // end.
                item { Spacer(modifier = Modifier.padding(bottom = 36.dp)) }
            }
        }
    }
}

@Preview
@Composable
private fun TrackDescriptionContentPreview() {

    // The title is long enough to reach the ellipsis, and the description is long enough to need
    // scrolling on small screens.
    TrackDescriptionContent(
        title = "Aenean tincidunt congue sapien, non interdum lorem pharetra non.",
        description = "Etiam tincidunt dictum magna vel tincidunt. Pellentesque lectus " +
                "lacus, sagittis placerat enim ut, consectetur dapibus sem. Proin dolor " +
                "libero, mollis nec lorem sit amet, vehicula aliquet mi. Duis ut bibendum " +
                "tortor. Aenean gravida, magna in viverra accumsan, nisl sem scelerisque dui, " +
                "nec aliquet lectus quam non ante. Praesent vulputate lobortis metus vel luctus. " +
                "Morbi in orci in erat varius lacinia. Suspendisse massa justo, ornare sed interdum " +
                "sed, pharetra et ligula."
    )
}
