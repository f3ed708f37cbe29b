/*
 * Maps a grid index to its item's span by passing the span scope and the item to the given
 * function.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLookup(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (Any?, Any?) -> GridItemSpan {
    /**
     * Both arguments are cast, so a wrong scope type or a non-Number index throws.
     */
    override fun invoke(scope: Any?, i: Any?): GridItemSpan =
        spanAt(scope as LazyGridItemSpanScope, (i as Number).toInt())

    fun spanAt(
        scope: LazyGridItemSpanScope,
        i: Int,
    ): GridItemSpan = span(scope, items[i])
}
