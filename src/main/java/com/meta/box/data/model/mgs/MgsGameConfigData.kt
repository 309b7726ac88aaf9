package com.meta.box.data.model.mgs

data class MgsGameConfigData(val gameId: String?)
