package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Button labels and sheet contents (short and long) used by the bottom sheet demo
internal val lambda1: @Composable RowScope.() -> Unit = @Composable { Text("Show sheet (small)") }
internal val lambda2: @Composable RowScope.() -> Unit = @Composable { Text("Show sheet (full screen)") }
/**
 * Top-level vals create each lambda once, so every use passes the same instance.
 */
internal val lambda3: @Composable () -> Unit = @Composable { SheetContent(6) }
/**
 * Differs from lambda3 only in the argument passed to SheetContent.
 */
internal val lambda4: @Composable () -> Unit = @Composable { SheetContent(101) }
