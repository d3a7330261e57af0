/*
 * Supplies a reusable lazy-list item that inserts 24 dp of empty vertical space.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stored once as a value, so callers share one lambda instead of building their own.
 */
internal val settingsSpacerItem: @Composable() LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
