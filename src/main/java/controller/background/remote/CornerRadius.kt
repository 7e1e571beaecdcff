/*
 * Holds four per-corner radii behind a private constructor, and its companion provides an
 * extension that reorders background beans so locked and unlocked items alternate. The extension
 * splits the list by isLock, then walks each input position in groups of five. Slots 0–1 take
 * unlocked items and slots 2–4 take locked items when enough remain. The two local helpers share
 * the cursors and the running index, and each bean's order field is rewritten in place to its new
 * position.
 */
package controller.background.remote

open class CornerRadius private constructor(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float
) {



    companion object{



        // in every group of five: two unlocked items first, then locked items while enough of them remain
        @JvmStatic
        fun List<BackgroundBeanToOrder>.orderByVip(): List<BackgroundBeanToOrder> {
            // step1 classify
            var lock = ArrayList<BackgroundBeanToOrder>()
            var unlock = ArrayList<BackgroundBeanToOrder>()
            forEach {
                if (it.isLock) lock.add(it) else unlock.add(it)
            }
            // index is the next order value to assign, so each bean's order always equals its
            // position in newList.
            var newList = ArrayList<BackgroundBeanToOrder>(size)
            var lockIndex = 0
            var unlockIndex = 0
            var index = 0

            // adds the next unlocked item; once they run out, appends all remaining locked items
            fun nextUnlock(): Boolean {
                return if (unlockIndex < unlock.size){
                    var newBean = unlock[unlockIndex]
                    // This mutates the caller's bean object, not a copy.
                    newBean.order = index
                    newList.add(newBean)
                    index ++
                    unlockIndex ++
                    true
                }else{
                    // Moving the cursor to the end makes later flushes add nothing, so the result
                    // keeps the input's size.
                    var newLockList = lock.subList(lockIndex, lock.size)
                    newLockList.forEach {
                        it.order = index
                        index ++
                    }
                    newList.addAll(newLockList)
                    lockIndex = lock.size
                    false
                }
            }
            // adds the next locked item; once they run out, appends all remaining unlocked items
            fun nextLock(): Boolean {
                return if (lockIndex < lock.size) {
                    var newBean = lock[lockIndex]
                    newBean.order = index
                    newList.add(newBean)
                    index++
                    lockIndex++
                    true
                } else {
                    var newUnLockList = unlock.subList(unlockIndex, unlock.size)
                    newUnLockList.forEach {
                        it.order = index
                        index++
                    }
                    newList.addAll(newUnLockList)
                    unlockIndex = unlock.size
                    false
                }
            }
            for (i in indices) {
                var mod = i % 5
                if (mod < 2) {
                    nextUnlock()
                } else {
                    // The slot takes a locked item only if enough locked items remain to fill the
                    // group's last three slots. Those slots need 3, 2 and 1 remaining. For
                    // example, with 4 unlocked and 1 locked, the result is U U U U L.
                    var spaceLock = (lock.size - lockIndex >= 3 - (mod - 2))
                    if (spaceLock) {
                        nextLock()
                    }else{
                        nextUnlock()
                    }
                }
            }

            return newList

        }
    }
}
