package com.meta.box.ui.feedback

/**
 * A kind of feedback the user picks: whether it asks for the detail inputs, whether its description
 * may stay empty, and whether customer service opens after it is sent.
 */
data class FeedbackTypeItem(
    val title: String,
    val showFeedbackDetail: Boolean = false,
    val isDescCanEmpty: Boolean = false,
    val toCustomerServiceWhenCommitted: Boolean = false,
    var isSelected: Boolean = false,
)
