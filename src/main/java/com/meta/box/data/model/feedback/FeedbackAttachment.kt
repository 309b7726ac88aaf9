package com.meta.box.data.model.feedback

import com.luck.picture.lib.entity.LocalMedia

/**
 * A picture picked for a feedback; open so the list can hold an "add" tile beside them.
 */
open class FeedbackAttachment(val localMedia: LocalMedia?)
