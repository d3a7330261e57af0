/*
 * Restores a user's subscription in one of two ways. A logged-in user gets the store purchases
 * re-read. An anonymous user is first sent through login, and then the purchase service is
 * refreshed. Suspending waits are tied to service callbacks through CompletableDeferred rendezvous
 * objects, which small listener delegates complete. In both paths the slow work sits between the
 * Host's enteringLongTask and exitingLongTask calls, and the outcome is a RestorationResult.
 */
package ru.lorveren.moretv.common.services.purchaseservice.restoration

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.RegistrationContext
import ru.lorveren.moretv.common.types.Either
import ru.lorveren.moretv.common.types.fold
import ru.lorveren.moretv.common.types.left
import ru.lorveren.moretv.common.types.mapLeft
import ru.lorveren.moretv.common.types.mapRight
import ru.lorveren.moretv.common.types.right
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class RestorationManager(
    private val host: Host,
    private val authService: AuthService,
    private val userService: UserService,
    private val purchaseService: PurchaseService
) {

    /**
     * Callbacks into the screen that runs a restoration. The loginCancelled lambda passed to
     * routeToLogin must be invoked when login is abandoned, or restoreMoreAccount stays suspended.
     */
    interface Host {
        suspend fun enteringLongTask()
        suspend fun exitingLongTask()

        fun routeToLogin(from: Bone, registrationContext: RegistrationContext, loginCancelled: () -> Unit)
        fun authResultReceived()
    }

    sealed class RestorationResult {
        object Success : RestorationResult()
        /**
         * Returned only when the login step ends through the cancel callback.
         */
        object Noop : RestorationResult()

        object NoGoogleSubscription : RestorationResult()
        object NoAccountSubscription : RestorationResult()
    }

    /**
     * Completes with true on any authorize callback, whatever isLogged says; the cancel lambda
     * completes with false. Only the first completion counts, and later ones are ignored.
     */
    class UserServiceDelegate(private val rendezvous: CompletableDeferred<Boolean>) : AuthService.Listener {
        override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
            rendezvous.complete(true)
        }
    }

    /**
     * Only purchasesUpdated ends the wait; the other callbacks leave the deferred pending.
     */
    class PurchaseServiceDelegate(private val rendezvous: CompletableDeferred<Unit>) : PurchaseService.Listener {
        override fun errorBillingUnavailable() { }

        override fun purchaseCanceled() { }

        override fun purchasesActualized() { }

        override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
            rendezvous.complete(Unit)
        }
    }

    suspend fun restoreMoreAndGoogle(context: Bone): RestorationResult {

        // A missing current user counts as anonymous.
        val amIAnonymous = userService.currentUser?.isAnonymous ?: true

        return if (amIAnonymous) {
            restoreMoreAccount(context)
        } else {
            restoreGoogle()
        }
    }

    suspend fun restoreGoogle() : RestorationResult {
        Log.d("#restore", "restoreGoogle!")

        var result: RestorationResult = RestorationResult.NoGoogleSubscription

        host.enteringLongTask()

        purchaseService.apply {
            // any failure while restoring is reported as a missing Google subscription
            val nestedResult: Either<Throwable, Unit> = try {
                // Runs restorePurchases on the IO dispatcher; any thrown Throwable becomes the
                // left side.
                withContext(Dispatchers.IO) { restorePurchases() }
                Unit.right()
            } catch (e: Throwable) {
                e.left()
            }
            result = nestedResult
                .mapLeft { RestorationResult.NoGoogleSubscription }
                .mapRight {
                    // Read after restorePurchases returns, so it reflects the restored purchases.
                    if (activeSubscription != null) {
                        RestorationResult.Success
                    } else {
                        RestorationResult.NoGoogleSubscription
                    }
                }
                .fold()
        }

        // Reached on failure too, because the exception was caught above, so the enter and exit
        // calls stay paired.
        host.exitingLongTask()

        return result
    }

    suspend fun restoreMoreAccount(context: Bone): RestorationResult {
        Log.d("#restore", "restoreMoreAccount!")

        var result: RestorationResult = RestorationResult.NoAccountSubscription

        val isActivationCompleted = CompletableDeferred<Unit>()
        val psListener = PurchaseServiceDelegate(isActivationCompleted)
        // Registered before login, so a purchasesUpdated arriving during login already completes
        // the deferred, and a later Pending wait returns at once.
        purchaseService.listeners.addDelegate(psListener)

        // user not logged
        val amIAnonymous = userService.currentUser?.isAnonymous ?: true
        if (amIAnonymous) {
            val exitedLogin = CompletableDeferred<Boolean>()
            val authListener = UserServiceDelegate(exitedLogin)
            authService.listeners.addDelegate(authListener)

            host.routeToLogin(context, RegistrationContext.IHaveSubscription) {
                exitedLogin.complete(false)
            }
            // Suspends until the auth listener (true) or the cancel lambda (false) completes the
            // deferred.
            val loginResult = exitedLogin.await()

            authService.listeners.removeDelegate(authListener)
            host.authResultReceived()

            if (!loginResult) {
                // Leaves before enteringLongTask, so no matching exitingLongTask is owed.
                return RestorationResult.Noop
            }
        }

        host.enteringLongTask()

        purchaseService.apply {
            if (serviceState is PurchaseService.PurchaseServiceState.Ready) {
                refresh(PurchaseService.PurchaseUpdateReason.Restore)
            }

            // Checked after any refresh, so a refresh that moves the service to Pending is waited
            // on until purchasesUpdated fires; other states skip the wait.
            if (serviceState is PurchaseService.PurchaseServiceState.Pending) {
                isActivationCompleted.await()
            }

        }

        host.exitingLongTask()

        purchaseService.listeners.removeDelegate(psListener)

        // Success only if a subscription is active after the refresh; otherwise the
        // NoAccountSubscription default stands.
        purchaseService.activeSubscription?.also {
            result = RestorationResult.Success
        }

        return result
    }
}
