package com.meta.box.data.model.mgs

class WXShareFinishEvent
