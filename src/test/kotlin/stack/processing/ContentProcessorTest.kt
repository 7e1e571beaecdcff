/*
 * Checks ContentProcessor's pruning: when an entry has been undone with processSecond and a new
 * entry is pushed, the undone entry goes through the recycle function. After that, undo stays
 * available and redo does not. Swap exchanges the screen's image with the one it holds, so
 * applying it twice restores both.
 */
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
            // The also block stores the screen's old image in held, after held's old value has
            // become the new screen image.
            item.image = held.also { held = item.image }
        }
        override suspend fun processAsync(item: Screen) = process(item)
    }

    @Test
    fun anEditAfterAnUndoRecyclesTheUndoneEntry() = runBlocking {
        val screen = Screen("edited")
        val history = ContentProcessor<Screen, Swap>()
        // Marks the entry and returns true.
        val recycle = Function<Swap, Boolean> { it.recycled = true; true }
        val undone = Swap("original")
        history.pushAndPrune(undone, recycle)
        // Swaps "original" into the screen, undoing the first entry.
        history.processSecond(screen)

        screen.image = "other edit"
        history.pushAndPrune(Swap("original"), recycle)
        assertEquals(true to false, history.canUndo.value to history.canRedo.value)
        assertEquals(true, undone.recycled)
        history.processSecond(screen)
        // Processing the new entry swaps its held "original" back into the screen.
        assertEquals("original", screen.image)
    }
}
