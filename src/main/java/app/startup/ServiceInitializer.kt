/*
 * Builds the application-wide component at startup. A ComponentBuilder bound to AppHolder.instance
 * receives a module that binds CacheComponent to CoreModule. The built component is registered
 * with CacheManager and returned to App Startup.
 */
package app.startup

import androidx.startup.Initializer
import androidx.startup.InitializerContext
import component.AppHolder
import component.CacheComponent
import component.CacheManager
import component.ComponentBuilder
import component.GraphBuilder
import component.ModuleBuilder
import component.module.core.CoreModule

/**
 * 服务组件初始化器
 * 负责初始化应用级别的全局组件，并注册到CacheManager
 */
class ServiceInitializer: Initializer<ComponentBuilder> {

    override fun dependencies(): List<Class<out Initializer<*>?>?> = emptyList()

    override fun create(context: InitializerContext): ComponentBuilder {

        // 创建应用级ComponentBuilder，绑定AppHolder上下文
        val componentBuilder = GraphBuilder.create(ComponentBuilder.Builder(AppHolder.instance), false)

        // 使用ModuleBuilder构建核心模块，并将CacheComponent绑定到CoreModule
        val moduleBuilder = ModuleBuilder.Builder()
        moduleBuilder.bind(CoreModule.create(), CacheComponent::class)
        val component = componentBuilder.module(moduleBuilder.build()).build()

        // 注册组件到CacheManager
        CacheManager.register(component)
        return component
    }

}
