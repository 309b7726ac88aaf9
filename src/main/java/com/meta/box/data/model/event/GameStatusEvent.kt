package com.meta.box.data.model.event

data class GameStatusEvent(val status: String)
