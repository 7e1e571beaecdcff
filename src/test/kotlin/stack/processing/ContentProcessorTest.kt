package stack.processing

import java.util.function.Function
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class ContentProcessorTest {
    class Screen(var image: String)

    // Swaps the screen's image with the one it holds, as ImageCacheTransition does with cached images.
    class Swap(var held: String) : Processor<Screen> {
        var recycled = false
        override suspend fun process(item: Screen) {
            item.image = held.also { held = item.image }
        }
        override suspend fun processAsync(item: Screen) = process(item)
    }

    @Test
    fun anEditIsUndoneRedoneAndDroppedWhenANewEditFollowsAnUndo() = runBlocking {
        val screen = Screen("original")
        val history = ContentProcessor<Screen, Swap>()
        val recycle = Function<Swap, Boolean> { it.recycled = true; true }
        val edit = Swap("original").also { screen.image = "edited" }
        history.pushAndPrune(edit, recycle)
        assertEquals(true to false, history.canUndo.value to history.canRedo.value)

        history.processSecond(screen)
        assertEquals("original", screen.image)
        assertEquals(false to true, history.canUndo.value to history.canRedo.value)
        history.processFirst(screen)
        assertEquals("edited", screen.image)
        assertEquals(true to false, history.canUndo.value to history.canRedo.value)

        history.processSecond(screen)
        history.pushAndPrune(Swap("original").also { screen.image = "other edit" }, recycle)
        assertEquals(true to false, history.canUndo.value to history.canRedo.value)
        assertEquals(true, edit.recycled)
        history.processSecond(screen)
        assertEquals("original", screen.image)
    }
}
