package com.meta.box.data.model.controller

data class ControllerQueryParams(val key: String)
