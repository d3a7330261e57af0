package ru.lorveren.moretv.tvscreen.presentation.components

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.tvscreen.R

/**
 * onAirTabTitle and onAirTabTitleTablet, and tvProgramTabTitle and tvProgramTabTitleTablet, render
 * the same titles; each is built once with the object, so the same instance is reused.
 */
internal object ComposableSingletons {
    
    val onAirTabTitle: @Composable () -> Unit = {
        TabTitle(R.string.on_air_title, true)
    }
    
    val tvProgramTabTitle: @Composable () -> Unit = {
        TabTitle(R.string.tv_program_title)
    }
    
    val onAirTabTitleTablet: @Composable () -> Unit = {
        TabTitle(R.string.on_air_title, true)
    }
    
    val tvProgramTabTitleTablet: @Composable () -> Unit = {
        TabTitle(R.string.tv_program_title)
    }
}
