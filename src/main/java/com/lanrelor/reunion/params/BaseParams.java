package com.lanrelor.reunion.params;

/**
 * Request params; their fields are sent as the request's params object.
 */
public abstract class BaseParams {

    /**
     * The request id, as registered in ModuleRegistry.
     */
    public abstract int moduleId();
}
