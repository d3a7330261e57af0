/*
 * Shows or hides a profile group with animation, driven by the isVisible flag of the given
 * ProfileGroupState. When the flag turns true, the group fades in while expanding vertically; when
 * it turns false, it shrinks vertically while fading out. The click callback is handed straight
 * through to the group.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.profileGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ProfileGroupState

@Composable
fun AnimatedProfileGroup(
    modifier: Modifier = Modifier,
    profileGroupState: ProfileGroupState,
    onUserAction: (ProfileUserAction) -> Unit
) {
    AnimatedVisibility(
        visible = profileGroupState.isVisible,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // The caller's modifier goes to the inner ProfileGroup, not to AnimatedVisibility, so it
        // styles the group's content rather than the animated wrapper.
        ProfileGroup(
            modifier = modifier,
            profileGroupData = profileGroupState.group,
            onUserAction = onUserAction
        )
    }
}
