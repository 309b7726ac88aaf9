package com.meta.box.data.model

/**
 * One row of the "my games" page: the stored game and whether it is ticked for deletion.
 */
data class MyGameItem(
    val entity: MyGameInfoEntity,
    var isChecked: Boolean = false,
)
