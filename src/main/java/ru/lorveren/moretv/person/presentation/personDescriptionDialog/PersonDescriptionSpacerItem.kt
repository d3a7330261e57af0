/*
 * Shared lazy-list item content that draws only an empty spacer 60 dp high; as a LazyItemScope
 * extension it can be passed directly as an item's content.
 */
package ru.lorveren.moretv.person.presentation.personDescriptionDialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val personDescriptionSpacerItem: @Composable LazyItemScope.() -> Unit = {
  Spacer(modifier = Modifier.height(60.dp))
}
