/*
 * Shows the project sharing bottom sheet and turns share events into Android send intents. Clicks
 * in ProjectShareContent are only passed on as ProjectShareScreenUserAction values through
 * onUserAction. The caller answers with ShareEvent values, which become an ACTION_SEND text
 * intent, aimed either at the chosen app's packages or at the system chooser. Back presses, close
 * events and hiding go straight to MoreBottomSheet.
 */
package ru.lorveren.moretv.project.presentation.sharing

import android.content.Intent
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.core_compose.components.bottomSheet.MoreBottomSheet
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project.presentation.sharing.components.ProjectShareContent

@Composable
fun ProjectShareScreen(
    state: ProjectShareScreenState,
    backPressed: SharedFlow<Boolean>,
    shareEvent: SharedFlow<ShareEvent>,
    closeEvent: SharedFlow<Unit>,
    onUserAction: (ProjectShareScreenUserAction) -> Unit,
    onHide: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current

    LaunchedEffect(Unit) {
        // Collection starts once, since the effect key never changes. Each event runs in its own
        // coroutine of the remembered scope, so the collector is free for the next event.
        shareEvent.collect { event ->
            scope.launch {
                if (event.shareApp != null) {
                    // Try each package known for the chosen app until one starts, ignoring failures
                    event.shareApp.packageNames.any { packageName ->
                        runCatching {
                            context.startActivity(Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, event.content)
                                type = "text/plain"
                                // Once a package is set, an app that is not installed makes
                                // startActivity throw, and runCatching turns that into a failed
                                // result.
                                setPackage(packageName)
                            })
                        }.isSuccess
                    }
                } else {
                    runCatching {
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, event.content)
                            type = "text/plain"
                        }
                        // With no chosen app, the system chooser lists every target, and a failure
                        // to start it is swallowed.
                        context.startActivity(Intent.createChooser(sendIntent, null))
                    }
                }
            }
        }
    }

    // On phones the sheet height follows the screen width
    val sheetHeight = if (isTablet()) {
        370.dp
    } else {
        // Example: a 360 dp wide screen gives (360 - 40) / 1.882353 ≈ 170 dp, so the sheet is 200
        // + 170 = 370 dp, the same as the tablet height.
        val squareSide = (configuration.screenWidthDp.dp - 20.dp - 20.dp) / 1.882353f
        200.dp + squareSide
    }
    MoreBottomSheet(
        modifier = Modifier.height(sheetHeight),
        backPressed = backPressed,
        closeEvent = closeEvent,
        onHide = onHide
    ) {

        ProjectShareContent(
            state = state,
            onShareAppClick = {
                onUserAction(ProjectShareScreenUserAction.OnShareAppClick(it))
            },
            onCopyLinkClick = {
                onUserAction(ProjectShareScreenUserAction.OnCopyLinkClick)
            },
            onShareMoreClick = {
                onUserAction(ProjectShareScreenUserAction.OnShareMoreClick)
            }
        )
    }
}

@Composable
private fun ProjectShareScreenPreview() {
    // The flows here never emit, so the preview draws the sheet without firing intents or closing
    // it.
    ProjectShareScreen(
        state = ProjectShareScreenState(
            "https://www.google.com/#q=omittantur",
            GalleryImage.Empty,
            listOf(ShareApp.Telegram, ShareApp.Whatsapp, ShareApp.Vk),
            false
        ),
        backPressed = MutableSharedFlow(),
        shareEvent = MutableSharedFlow(),
        closeEvent = MutableSharedFlow(),
        onUserAction = {},
        onHide = {}
    )
}
