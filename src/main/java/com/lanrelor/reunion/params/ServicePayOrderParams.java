package com.lanrelor.reunion.params;

/**
 * The service variant of PayOrderParams, without a skuId.
 */
public class ServicePayOrderParams extends BaseParams {
    private String appId;
    private int payType;
    private String productId;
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

    public ServicePayOrderParams(String appId, int payType, String productId, String productName, String productDesc, int amount, String roleId, String roleName, String remark, int adMediaId, int couponPlaform, int couponTicketId, String realNameExtractionToken) {
        this.appId = appId;
        this.payType = payType;
        this.productId = productId;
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
