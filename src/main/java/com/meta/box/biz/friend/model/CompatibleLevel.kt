package com.meta.box.biz.friend.model

/**
 * The friend service's protocol version: V2 pages the friend list and keeps a local copy per user.
 */
enum class CompatibleLevel {
    V1,
    V2,
}
