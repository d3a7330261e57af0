/*
 * Draws a section header above content supplied by the caller. The header is a row with a title
 * and a tappable localized "all" label, and the content lambda follows it in the same column.
 * WidgetTitleDummy keeps the same header-then-content order, but uses fixed 20 dp side padding and
 * two sized Shimmer blocks in place of the texts. The preview shows WidgetTitle with empty content
 * and a no-op click handler.
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.R
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun WidgetTitle(
    modifier: Modifier = Modifier,
    title: String, paddingValues: PaddingValues,
    onClickAll: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Caller padding comes first, then an extra 16 dp below it, so the gap to the content
        // stays 16 dp whatever paddingValues holds; content gets no padding from here.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = white0,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = styreneA,
                letterSpacing = (-0.29).sp
            )
            // Only this label reacts to clicks; the title does not. It uses white0 at 0.51 alpha.
            Text(
                text = stringResource(R.string.all),
                modifier = Modifier.clickable(onClick = onClickAll),
                color = white0.copy(alpha = 0.51f),
                fontSize = 13.sp,
                fontFamily = styreneA,
                letterSpacing = (-0.23).sp
            )
        }
        // Runs in ColumnScope, so what it emits stacks below the header row.
        content()
    }
}

@Composable
fun WidgetTitleDummy(
    content: @Composable ColumnScope.() -> Unit
) {
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Shimmer(modifier = Modifier.height(18.dp).width(180.dp))
            // The weighted spacer absorbs the free width, placing the 180 dp and 30 dp blocks at
            // opposite ends.
            Spacer(Modifier.weight(1f))
            Shimmer(modifier = Modifier.height(18.dp).width(30.dp))
        }
        content()
    }
}

@Preview
@Composable
fun WidgetTitlePreview() {
    WidgetTitle(
        title = "Создатели и актеры", paddingValues = PaddingValues(horizontal = 16.dp),
        onClickAll = {},
        content = {})
}
