package app.remoteconfig

/**
 * 可选能力：配置处理器额外支持的 key 列表。
 * 分发器在注册时会把这些 key 也映射到当前实现。
 */
interface KeyAliases {
    /**
     * 别名 key 列表。
     */
    val aliases: Array<String>
}
