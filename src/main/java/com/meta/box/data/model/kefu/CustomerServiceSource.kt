package com.meta.box.data.model.kefu

/**
 * Where customer service was opened from; source is shown to the agent.
 */
enum class CustomerServiceSource(val source: String) {
    Normal("普通入口"),
    Feedback("反馈页"),
    Other("其他"),
}
