/*
 * Keeps headers in the order they were added. getHeaders returns the backing list itself, so
 * changes a caller makes to it show up here.
 */
package com.lanrelor.orion.http.header;

import java.util.ArrayList;
import java.util.List;

public class HeaderList {

    private List<Header> headers = new ArrayList<Header>();

    public List<Header> getHeaders() {
        return headers;
    }

    public void addHeader(Header header) {
        headers.add(header);
    }
}
