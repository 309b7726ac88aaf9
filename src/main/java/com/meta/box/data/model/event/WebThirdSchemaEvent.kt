package com.meta.box.data.model.event

data class WebThirdSchemaEvent(val url: String?)
