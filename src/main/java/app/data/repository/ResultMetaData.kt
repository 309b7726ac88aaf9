package app.data.repository

import com.meta.box.data.base.ApiResult

typealias ResultMetaData<T> = ApiResult<T>
