/*
 * Defines a connection header whose value is fixed to keep-alive.
 */
package com.lanrelor.orion.http.header;

public class ConnectionHeader extends Header {

    public ConnectionHeader() {
        super("connection", "keep-alive");
    }
}
