/*
 * Shows a person's name and description as the body of a bottom sheet. A BottomSheetHeader sits
 * above a lazily scrolled list with a darkL2 background. The name is capped at two lines with an
 * ellipsis. The description has no line limit, so a long one can only be read by scrolling the
 * list, whose position lives in a remembered LazyListState. A preview supplies long placeholder
 * text to show both behaviours.
 */
package ru.lorveren.moretv.person.presentation.personDescriptionDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
fun PersonDescriptionContent(
    name: String,
    description: String
) {
    // The state is remembered so the scroll position holds across recompositions instead of
    // resetting to the top each time the content is redrawn.
    val state = rememberLazyListState()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The header is a direct child of the Column, outside the LazyColumn, so it stays in place
        // while only the list below it scrolls.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter)
        ) {
            BottomSheetHeader()
            // The background is set on the list only, so the header is drawn over whatever lies
            // behind the list.
            LazyColumn(
                modifier = Modifier.background(color = darkL2),
                state = state,
            ) {
                item {
                    // maxLines = 2 with Ellipsis cuts a long name off after its second line. The
                    // 12dp top and 21dp bottom padding space it from the header and the
                    // description.
                    Text(
                        text = name,
                        fontSize = 20.sp,
                        lineHeight = 24.sp,
                        color = white0,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        fontFamily = styreneA,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 21.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                item {
                    // The description has no maxLines, so all of its text is laid out. It is inset
                    // 20dp on each side, compared with 8dp for the name.
                    Text(
                        text = description,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = -0.05.sp,
                        color = white1,
                        textAlign = TextAlign.Center,
                        fontFamily = styreneA,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                    )
                }
                // The trailing 32dp spacer keeps the last description line off the bottom edge
                // when the list is scrolled to its end.
                item {
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

@Preview
@Composable
fun PersonDescriptionContentPreview() {
    // The long strings show how the two-line name cap and the scrolling description look.
    PersonDescriptionContent(
        name = "Aenean tincidunt congue sapien, non interdum lorem pharetra non.",
        description = "Etiam tincidunt dictum magna vel tincidunt. Pellentesque lectus lacus, sagittis placerat enim ut, consectetur dapibus sem. Proin dolor libero, mollis nec lorem sit amet, vehicula aliquet mi. Duis ut bibendum tortor. Aenean gravida, magna in viverra accumsan, nisl sem scelerisque dui, nec aliquet lectus quam non ante. Praesent vulputate lobortis metus vel luctus. Morbi in orci in erat varius lacinia. Suspendisse massa justo, ornare sed interdum sed, pharetra et ligula."
    )
}
