/*
 * A bound function reference to the activity's getSupportFragmentManager.
 */
package ru.lorveren.moretv.navigation

import androidx.fragment.app.FragmentManager
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SupportFragmentManagerReference(rootActivity: RootActivity)
    : FunctionReferenceImpl(
    0,
    rootActivity,
    RootActivity::class.java,
    "getSupportFragmentManager",
    "getSupportFragmentManager()Landroidx/fragment/app/FragmentManager;",
    0
), () -> Any? {

    /**
     * The bound receiver is the constructor's activity, so the manager is read fresh on each call.
     */
    override fun invoke(): FragmentManager = (boundReceiver as RootActivity).supportFragmentManager
}
