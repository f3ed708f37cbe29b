/*
 * Maps a list index to the content type of the item at that index.
 */
package com.talnoro.kidsart.ui.screens

private class GroupOneContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
