/*
 * Maps a list index to the key function's result for that item.
 */
package com.talnoro.kidsart.ui.screens

private class GroupOneKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
