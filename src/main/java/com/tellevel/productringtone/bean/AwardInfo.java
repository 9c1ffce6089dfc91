package com.tellevel.productringtone.bean;

import com.tellevel.productringtone.base.BaseBean;

/**
 * One prize the user has won, as the award list shows it.
 */
public class AwardInfo extends BaseBean {

    private String awardName;
    private String orderStatus;
    private String time;
    private String orderNumber;

    public String getAwardName() {
        return awardName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTime() {
        return time;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
