// Stand-in for Cicerone 5, written from this project's callers: only the Cicerone<Router> type handed to the
// Dagger component (the app navigates with Cicerone 7, com.github.terrakok.cicerone).
package ru.terrakok.cicerone

open class Router

class Cicerone<T : Router> private constructor(val router: T) {
    companion object {
        @JvmStatic
        fun create(): Cicerone<Router> = Cicerone(Router())

        @JvmStatic
        fun <T : Router> create(router: T): Cicerone<T> = Cicerone(router)
    }
}
