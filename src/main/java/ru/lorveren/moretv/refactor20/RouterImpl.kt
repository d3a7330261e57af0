/*
 * An empty implementation of the app's own Router interface; the class declares no members.
 */
package ru.lorveren.moretv.refactor20

import ru.lorveren.moretv.router.Router

class RouterImpl : Router {

}
