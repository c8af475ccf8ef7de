package com.lanrelor.publisher.logic;

/**
 * Marks the classes that a request answer's data is parsed into (see MsgType).
 */
public interface IResponse {
}
