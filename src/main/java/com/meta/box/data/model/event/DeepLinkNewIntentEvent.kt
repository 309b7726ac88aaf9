package com.meta.box.data.model.event

class DeepLinkNewIntentEvent
