/*
 * Maps an index to its item's key; an index that is not a Number fails the cast.
 */
package com.talnoro.kidsart.ui.screens

class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(i: Any?): Any? = keyAt((i as Number).toInt())

    fun keyAt(i: Int): Any? = key(items[i])
}
