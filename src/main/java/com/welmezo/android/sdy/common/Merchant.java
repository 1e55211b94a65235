/*
 * Serializable merchant profile with ratings, sales figures, contact data and an optional nested
 * delivery-settings record, kept mostly as Strings. Numeric-looking fields such as starLevel,
 * distance and monthSales default to "0" and the rest default to an empty string.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Merchant implements Serializable{
    private static final long serialVersionUID = 1L;
    public String merchantType = "";
    public String merchantCode = "";
    public String merchantName = "";
    public String addrCode = "";
    public String accountNo = "";
    public String outEntityCode = "";
    public String score = "";
    public String merchantDesc = "";
    public String merSpeciality = "";
    public String perPrice = "";
    public String starLevel = "0";
    public String attentionScore = "0";
    public String merStatus = "";
    public String memo = "";
    public String contactMobileNo = "";
    public String contactPersopn = "";
    public String merchantImage = "";
    public String distance = "0";
    public String monthSales = "0"; //月售数量
    public String pageView = "0"; //浏览人数
    public String freeDeliveryTime = "";//免费送货时间
    public String benefitInd = ""; //商家让利相关，0 固定红包 1减价满赠或折扣
    /**
     * Null until assigned, so check it before reading its fields.
     */
    public DeliverSet deliverSet;
    
    public String merchantClass = ""; //需要购买 Y or 不需要购买 N
    
    /**
     * A different type from MerchantInfo.DeliverySet. It lacks openEndTime, freightAmtTemp and
     * cheapAmountMax, so values must be copied between the two field by field. It has no
     * serialVersionUID, so its derived one changes whenever its fields change.
     */
    public static class DeliverSet implements Serializable
    {
        public String merchantCode = "";
        public String onlinePayInd = "";
        public String drawBillInd = "";
        public String nowDeliveryInd = "";
        public String codInd = "";
        public String freeFreightAmt = "";
        public String freightAmt = "";
        public String deliveryScope = "";
        public String openStartTime = "";
        public String deliveryIntervalTime = "";
        public String goodsType = "0";
        public String memo = "0";
    }
    
}
