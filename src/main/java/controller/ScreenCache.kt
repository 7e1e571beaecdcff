/*
 * Keeps one screen controller per route type and builds it only when that type is first requested.
 * Later requests return the same instance. Every controller shares the single zoom controller
 * given to the cache.
 */
package controller

import app.selrabex.ZoomController
import controller.background.BackgroundController
import controller.crop.CroppingController
import controller.cutout.OneClickCutoutController
import controller.deleteobject.DeleteObjectController3
import controller.quickrepair.QuickRepairController
import ui.main.route.MainRouteItem

class ScreenCache(private val render: ZoomController) {

    private val screens = mutableMapOf<Int, ScreenController>()

    /**
     * The key is the type alone, so a later route item with the same type gets the controller
     * built from the first item and its title. An unknown type throws, and nothing is stored.
     */
    fun getOrCreate(routeItem: MainRouteItem) = screens.getOrPut(routeItem.type) {
        when (routeItem.type) {
            0 -> DeleteObjectController3(routeItem, render)
            1 -> QuickRepairController(routeItem, render)
            2 -> OneClickCutoutController(routeItem, render)
            3 -> BackgroundController(routeItem, render)
            4 -> CroppingController(routeItem, render)
            else -> throw IllegalArgumentException("routeItem.type = ${routeItem.type},name = ${routeItem.title}")
        }
    }
}
