package com.meta.box.data.model.controller

data class UserPrivilegeParams(val url: String? = null)
