package com.meta.box.data.model

data class H5PageConfigRequestBody(val pageIds: List<Long>)
