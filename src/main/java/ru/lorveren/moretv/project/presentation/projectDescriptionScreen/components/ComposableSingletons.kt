/*
 * Keeps one lazy-list item lambda that inserts a 60 dp empty Spacer; as a val on an object, every
 * caller reuses the same lambda instance.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(60.dp))
    }
}
