/*
 * Four payment flow versions, with ordinals following declaration order.
 */
package com.meta.box.data.model.pay;

public enum AgentPayVersion {
    VERSION_V1,
    VERSION_V2,
    VERSION_OWN,
    VERSION_INTERNAL_PURCHASE
}
