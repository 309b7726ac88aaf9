package com.meta.analytics.internal.entity

import com.google.gson.JsonObject

/** The answer of the config server (/getPandoraConf, /abtest/v2/addNewMemberIntoGroup). */
data class ConfigResult(
    val code: Int = 0,
    val message: String? = null,
    val data: ConfigData = ConfigData(),
) {
    fun isSuccess(): Boolean = code == 200
}

data class ConfigData(
    val send_strategy: SendStrategy? = null,
    val specific_kind_list: Set<String>? = null,
    val black_kind_list: Set<String>? = null,
    val abtest_switch_parameter: JsonObject? = null,
)
