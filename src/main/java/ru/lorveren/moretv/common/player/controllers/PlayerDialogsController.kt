package ru.lorveren.moretv.common.player.controllers

import android.content.Context

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity

/**
 * Контроллер для отдельных диалогов плеера.
 */
abstract class PlayerDialogsController : KodeinGlobalAware{
    /**
     * This is the application context, so activity() must resolve the activity from it.
     */
    private val context by instance<Context>(tag = App)
    /**
     * Корневая кость активности, если активность является [BoneSibling]
     */
    protected val rootBone : Bone?
        get() = (context.activity() as? BoneSibling<*>)
        ?.let {
            it.bone
        }

    /**
     * Вызывается при показе диалога
     */
    open fun onDialogShow() {
    }

    /**
     * Вызывается при закрытии диалога
     */
    open fun onDialogClose() {
    }
}
