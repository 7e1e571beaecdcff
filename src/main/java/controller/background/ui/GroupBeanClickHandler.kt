package controller.background.ui

import controller.background.BackgroundController
import controller.background.BackgroundGroupBean

/**
 * Click handler for a group: sets region/url from the bean and sets `loading`.
 */
internal class GroupBeanClickHandler(
    private val controller: BackgroundController
) : (BackgroundGroupBean) -> Unit {
    override fun invoke(bean: BackgroundGroupBean) {
        // Region takes the bean's className and url its names, and loading is raised after both
        // are set.
        controller.region.value = bean.className
        controller.url.value = bean.names
        controller.loading.value = true
    }
}
