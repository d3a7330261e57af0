/*
 * Kodein type token under which ProjectTrackHorizontalLayout looks up the Context.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.TypeReference

class ProjectTrackHorizontalContextReference : TypeReference<Context>()
