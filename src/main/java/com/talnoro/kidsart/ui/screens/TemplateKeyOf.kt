/*
 * Returns the key function's result for the item at index.
 */
package com.talnoro.kidsart.ui.screens

private class TemplateKeyOf(private val key: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
