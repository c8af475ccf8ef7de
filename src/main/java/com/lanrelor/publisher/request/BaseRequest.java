package com.lanrelor.publisher.request;

/**
 * A request's params; the fields of the subclass are sent as JSON and msgType() is the request id
 * that MsgType maps to the answer's class.
 */
public abstract class BaseRequest {
    public abstract int msgType();
}
