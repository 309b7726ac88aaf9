/*
 * Subclassing Gson's TypeToken keeps FeedbackGroupInfo's type available for reflective parsing.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.FeedbackGroupInfo

class FeedbackGroupInfoType : TypeToken<FeedbackGroupInfo>() {}
