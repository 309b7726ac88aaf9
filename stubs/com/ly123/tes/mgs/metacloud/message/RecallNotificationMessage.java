/* Stand-in for the MetaCloud IM SDK's notice of a recalled message. */
package com.ly123.tes.mgs.metacloud.message;

public class RecallNotificationMessage extends MessageContent {
}
