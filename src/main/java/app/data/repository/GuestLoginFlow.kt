/*
 * Each collection logs in as a visitor, saves the returned token, then emits the whole result.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.model.VisitorInfoApiResult
import kotlinx.coroutines.flow.flow

class GuestLoginFlow(private val repository: UserRepository)
{
    val flow = flow {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.loginVisitor()
        }
        // Null data yields a null token, which is still saved.
        val visitor = result.data as VisitorInfoApiResult?
        repository.saveLoginToken(visitor?.token)
        emit(result)
    }
}
