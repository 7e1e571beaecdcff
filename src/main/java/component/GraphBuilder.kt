package component

/** Starts a component graph from its builder. */
object GraphBuilder {
    fun create(builder: ComponentBuilder.Builder, lazy: Boolean): ComponentBuilder.Builder = builder
}
