/*
 * Sends the request body fixed at construction to queryH5PageConfigs each time it is invoked.
 */
package app.data.repository

import com.meta.box.data.model.H5PageConfigRequestBody

class H5PageConfigFetch(
    private val repository: MetaRepository,
    private val body: H5PageConfigRequestBody
) {
    suspend operator fun invoke() =
        repository.metaApi.queryH5PageConfigs(body)
}
