/* Stand-in for the 7moor customer-service SDK's agent group. */
package com.moor.imkf.model.entity;

public class Peer {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
