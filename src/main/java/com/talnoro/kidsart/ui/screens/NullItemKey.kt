/*
 * Key function that returns null for every item.
 */
package com.talnoro.kidsart.ui.screens

object NullItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
