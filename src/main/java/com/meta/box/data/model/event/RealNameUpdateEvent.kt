package com.meta.box.data.model.event

data class RealNameUpdateEvent(val age: Int)
