/* Stand-in for the MetaCloud IM SDK's divider between history and new messages. */
package com.ly123.tes.mgs.metacloud.message;

public class HistoryDividerMessage extends MessageContent {
}
