/* Stand-in for the MetaCloud IM SDK's content of a message type that was not registered. */
package com.ly123.tes.mgs.metacloud.message;

public class UnknownMessage extends MessageContent {
}
