/* Stand-in for the 7moor customer-service SDK's product card sent at the start of a chat. */
package com.moor.imkf;

public class CardInfo {
}
