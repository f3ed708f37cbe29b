/*
 * Maps an index to its item's content type; an index that is not a Number fails the cast.
 */
package com.talnoro.kidsart.ui.screens

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(i: Any?): Any? = contentTypeAt((i as Number).toInt())

    fun contentTypeAt(i: Int): Any? = contentType(items[i])
}
