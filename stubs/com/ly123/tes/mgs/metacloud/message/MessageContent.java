/* Stand-in for the MetaCloud IM SDK's message content base, as its message classes name it. */
package com.ly123.tes.mgs.metacloud.message;

public abstract class MessageContent extends com.ly123.tes.mgs.metacloud.model.MessageContent {
}
