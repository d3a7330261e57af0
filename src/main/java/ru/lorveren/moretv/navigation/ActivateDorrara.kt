/*
 * Activates the Mediatag instance obtained for this root activity with the given configuration.
 */
package ru.lorveren.moretv.navigation

import net.dorrara.mediatagsdk.Mediatag
import net.dorrara.mediatagsdk.MediatagConfiguration

internal suspend fun RootActivity.activateDorrara(configuration: MediatagConfiguration) {
    Mediatag.instance(this).activate(configuration)
}
