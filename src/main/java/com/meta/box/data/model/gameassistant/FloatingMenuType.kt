package com.meta.box.data.model.gameassistant

/**
 * The assistant menu entries this version can show; the server may send others.
 */
enum class FloatingMenuType(val type: Int) {
    WEB(1),
    RECOMMEND_GAME(2),
    FEEDBACK(3),
    CUSTOMER_SERVICE(4);

    companion object {
        fun isSupportMenuType(type: Int): Boolean = values().any { it.type == type }
    }
}
