package com.lanrelor.reunion.network;

/**
 * Supertype of the answer classes that ModuleRegistry maps request ids to; RequestDispatcher fills
 * them from the answer's data object.
 */
public class BaseResponse {
}
