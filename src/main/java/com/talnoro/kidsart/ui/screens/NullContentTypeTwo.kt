/*
 * Returns null for any item, so no item gets a content type.
 */
package com.talnoro.kidsart.ui.screens

private object NullContentTypeTwo : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
