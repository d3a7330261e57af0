/*
 * Defines a memberless action class for the project collection screen.
 */
package ru.lorveren.moretv.modules.compilation.models

class ProjectCollectionScreenAction
