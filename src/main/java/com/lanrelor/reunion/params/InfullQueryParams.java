/*
 * Params of request id 300; it sends the package name and the ad media id as its two fields.
 */
package com.lanrelor.reunion.params;

public class InfullQueryParams extends BaseParams {
    private String packageName;
    private int adMediaId;

    public InfullQueryParams(String packageName, int adMediaId) {
        this.packageName = packageName;
        this.adMediaId = adMediaId;
    }

    @Override
    public int moduleId() {
        return 300;
    }
}
