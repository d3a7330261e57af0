package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.components.PersonDummy

// Placeholder item shown for each cast slot while the real cast is loading
@Suppress("UNCHECKED_CAST")
internal val personPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = composableLambdaInstance(
    -1849437106, false,
    @Composable { _: LazyItemScope, _: Int ->
        PersonDummy()
    },
) as @Composable LazyItemScope.(Int) -> Unit

// Horizontal row of four placeholder items
@Suppress("UNCHECKED_CAST")
internal val personPlaceholderRow: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
    -1323694503, false,
    @Composable { _: ColumnScope ->
        LazyRow(modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 5.dp),
            content = {
                items(4, itemContent = personPlaceholderItem)
            })
    },
) as @Composable ColumnScope.() -> Unit
