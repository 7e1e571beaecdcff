/*
 * A callable returning whether the app config reports a Chinese locale.
 */
package controller.cutout

import app.shortcut.AppConfig

internal data object SharedInstanceGetter : () -> Any? {
    override fun invoke(): Any? = AppConfig.isChineseLocale
}
