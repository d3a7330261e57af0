package ru.lorveren.moretv.tvscreen.presentation.components

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.tvscreen.R

/**
 * Lambdas 1 and 3, and 2 and 4, render the same titles; each is built once with the object, so the
 * same instance is reused.
 */
internal object ComposableSingletons {
    
    val lambda1: @Composable () -> Unit = {
        TabTitle(R.string.on_air_title, true)
    }
    
    val lambda2: @Composable () -> Unit = {
        TabTitle(R.string.tv_program_title)
    }
    
    val lambda3: @Composable () -> Unit = {
        TabTitle(R.string.on_air_title, true)
    }
    
    val lambda4: @Composable () -> Unit = {
        TabTitle(R.string.tv_program_title)
    }
}
