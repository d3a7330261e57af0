/*
 * Describes one menu entry: a title, a factory that builds its view from a Context, and a click
 * callback.
 */
package ru.lorveren.moretv.core.customviews

import android.content.Context
import android.view.View

class MenuItemDescriptor(val itemTitle: String, val itemActionView: (Context) -> View, val callback: () -> Unit)
