package com.meta.box.function.lock

/**
 * The remote lock verdict: LOCK hides entrances and ads, UNLOCK shows them, ERROR means no answer.
 */
enum class LockType {
    LOCK,
    UNLOCK,
    ERROR,
}
