/*
 * Serializable merchant entry that holds a nested Merchant profile and a nested DeliverySet. It
 * also keeps per-entry state: a selected flag, coupon fields, a cash-on indicator and coordinates.
 * Inside this file the nested Merchant shadows the top-level Merchant type, and both nested
 * references start as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class MerchantInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Means MerchantInfo.Merchant, which has the top-level Merchant's fields minus distance and
     * deliverSet; distance is kept on MerchantInfo instead.
     */
    public Merchant merchant;
    public DeliverySet deliverySet;
    public String distance = "0";
    public boolean isSelected = false;
    public String m = "";
    public String t = "尽快送达";//送达时间
    /**
     * couponId starts empty, while couponName and couponValue start with non-empty defaults.
     */
    public String couponId = "";
    public String couponName = "未选择优惠券";
    public String couponValue = "0.00";
	public String cashOnInd = "N";
	public String ext3 = "N";
	public String latitude = "";
	public String longitude = "";
 
    
    public static class Merchant implements Serializable{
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
        public String monthSales = "0"; //月售数量
        public String pageView = "0"; //浏览人数
        public String freeDeliveryTime = "";//免费送货时间
        public String benefitInd = ""; //商家让利相关，0 固定红包 1减价满赠或折扣
        public String merchantClass = ""; //需要购买 Y or 不需要购买 N
    }

    /**
     * Defaults differ from Merchant.DeliverSet. Here freightAmt, freightAmtTemp and deliveryScope
     * start at "0", deliveryIntervalTime starts at "30", and goodsType and memo start empty.
     */
    public static class DeliverySet implements Serializable
    {
        public String merchantCode = "";
        public String onlinePayInd = "";
        public String drawBillInd = "";
        public String codInd = "";
        public String nowDeliveryInd = "";
        public String freeFreightAmt = "";
        public String freightAmt = "0";
        public String freightAmtTemp = "0"; //送货费用
        public String deliveryScope = "0";
        public String openStartTime = "";
        public String openEndTime = "";
        public String deliveryIntervalTime = "30";
        public String goodsType = "";
        public String memo = "";
        
        /**
         * An extra field absent from Merchant.DeliverSet, defaulting to "0".
         */
        public String cheapAmountMax = "0";
    }
}
