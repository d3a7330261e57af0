package ru.lorveren.moretv.core.di

/**
 * The common type of the feature subcomponents the application component hands out.
 */
interface FeatureComponent
