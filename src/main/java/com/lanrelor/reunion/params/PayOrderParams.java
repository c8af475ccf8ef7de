/*
 * Params of request id 274. RequestDispatcher serializes these private fields one by one into the
 * params object, so each field name is a key the server reads; renaming a field changes the
 * request.
 */
package com.lanrelor.reunion.params;

public class PayOrderParams extends BaseParams {
    private String appId;
    private int payType;
    private String productId;
    private String skuId;
    private String productName;
    private String productDesc;
    private int amount;
    private String roleId;
    private String roleName;
    private String remark;
    private int adMediaId;
    private int couponPlaform;
    private int couponTicketId;
    private String realNameExtractionToken;

    /**
     * Every value is stored as given. Null strings are kept, and fastjson by default leaves null
     * fields out of the body.
     */
    public PayOrderParams(String appId, int payType, String productId, String skuId, String productName, String productDesc, int amount, String roleId, String roleName, String remark, int adMediaId, int couponPlaform, int couponTicketId, String realNameExtractionToken) {
        this.appId = appId;
        this.payType = payType;
        this.productId = productId;
        this.skuId = skuId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.amount = amount;
        this.roleId = roleId;
        this.roleName = roleName;
        this.remark = remark;
        this.adMediaId = adMediaId;
        this.couponPlaform = couponPlaform;
        this.couponTicketId = couponTicketId;
        this.realNameExtractionToken = realNameExtractionToken;
    }

    @Override
    public int moduleId() {
        return 274;
    }
}
