package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Button labels and sheet contents (short and long) used by the bottom sheet demo
internal val smallSheetButtonLabel: @Composable RowScope.() -> Unit = @Composable { Text("Show sheet (small)") }
internal val fullScreenSheetButtonLabel: @Composable RowScope.() -> Unit = @Composable { Text("Show sheet (full screen)") }
/**
 * Top-level vals create each lambda once, so every use passes the same instance.
 */
internal val smallSheetContent: @Composable () -> Unit = @Composable { SheetContent(6) }
/**
 * Differs from smallSheetContent only in the argument passed to SheetContent.
 */
internal val fullScreenSheetContent: @Composable () -> Unit = @Composable { SheetContent(101) }
