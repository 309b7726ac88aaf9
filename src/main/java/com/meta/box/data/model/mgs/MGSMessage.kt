package com.meta.box.data.model.mgs

/**
 * A room chat line: payload is its text, extra who sent it and what kind of line it is.
 */
data class MGSMessage(
    val payload: String? = null,
    val extra: MGSMessageExtra? = null,
) {
    val mgsMessageExtra: MGSMessageExtra?
        get() = extra
}
