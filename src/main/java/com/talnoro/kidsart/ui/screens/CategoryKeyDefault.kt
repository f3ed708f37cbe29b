package com.talnoro.kidsart.ui.screens

// Items carry no explicit key or content type.
private object CategoryKeyDefault : (Any) -> Any? {
    /**
     * Every item yields null, so nothing distinguishes one item from another.
     */
    override fun invoke(item: Any) = null
}
