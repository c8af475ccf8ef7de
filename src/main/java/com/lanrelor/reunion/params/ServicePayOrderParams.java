/*
 * Builds the same request id 274 as PayOrderParams, but always passes a null skuId, which the
 * default serializing leaves out of the params object.
 */
package com.lanrelor.reunion.params;

/**
 * The service variant of PayOrderParams, without a skuId.
 */
public class ServicePayOrderParams extends PayOrderParams {

    public ServicePayOrderParams(String appId, int payType, String productId, String productName, String productDesc, int amount, String roleId, String roleName, String remark, int adMediaId, int couponPlaform, int couponTicketId, String realNameExtractionToken) {
        super(appId, payType, productId, null, productName, productDesc, amount, roleId, roleName, remark, adMediaId, couponPlaform, couponTicketId, realNameExtractionToken);
    }
}
