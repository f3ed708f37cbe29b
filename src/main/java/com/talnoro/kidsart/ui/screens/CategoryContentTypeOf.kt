/*
 * Looks up an item by index and returns contentType's result for it.
 */
package com.talnoro.kidsart.ui.screens

private class CategoryContentTypeOf(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
