/*
 * Declares the server API as a Retrofit interface, which HttpManager.init turns into a working
 * instance with retrofit.create. Each method maps to one request. Most are form-encoded POSTs
 * whose paths resolve against the Retrofit base URL, and their replies are wrapped in HttpResult
 * so they can go through HttpManager.subscribe. Nothing is sent until the returned Observable is
 * subscribed.
 */
package com.tellevel.productringtone.http;

import com.tellevel.productringtone.bean.AwardInfo;
import com.tellevel.productringtone.bean.CostInfo;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.bean.WeChatTokenInfo;
import com.tellevel.productringtone.bean.result.AliPayResult;
import com.tellevel.productringtone.bean.result.AppInfoResult;
import com.tellevel.productringtone.bean.result.LoginResult;
import com.tellevel.productringtone.bean.result.UserResult;
import com.tellevel.productringtone.bean.result.WechatPayResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpService {

    // 登录
    @POST("app/user/log")
    @FormUrlEncoded
    Observable<HttpResult<LoginResult>> login(@Field("phone") String phone,
                                              @Field("pwd") String password,
                                              @Field("openId") String openId,
                                              @Field("accessToken") String accessToken,
                                              @Field("type") String type);

    // 用户注册
    @POST("app/user/reg")
    @FormUrlEncoded
    Observable<HttpResult<Object>> register(@Field("phone") String userPhone,
                                            @Field("pwd") String password,
                                            @Field("smsCode") String smsCode);

    // 发送短信验证码
    @POST("app/user/get_sms_code")
    @FormUrlEncoded
    Observable<HttpResult<Object>> getVerifyCode(@Field("phone") String phoneNum, @Field("type") String type);

    // 重置密码
    @POST("app/user/rest_pwd")
    @FormUrlEncoded
    Observable<HttpResult<Object>> resetPassword(@Field("phone") String phone,
                                                 @Field("newPwd") String newPassword,
                                                 @Field("smsCode") String smsCode);

    // 获取用户信息
    @POST("app/user/check_power")
    @FormUrlEncoded
    Observable<HttpResult<UserResult>> getUserInfo(@Field("uid") String userId);

    // 签到
    @POST("app/user/sign")
    @FormUrlEncoded
    Observable<HttpResult<String>> sign(@Field("uid") String userId);

    // 获取用户的获奖信息
    @POST("app/user/getMyPrizeList.do")
    @FormUrlEncoded
    Observable<HttpResult<List<AwardInfo>>> getAwardInformation(@Field("uid") String id);

    // 查询用户所有收货地址
    @FormUrlEncoded
    @POST("app/user/queryAddressListByUid.do")
    Observable<HttpResult<List<ShippingInfo>>> getShippingAddress(@Field("uid") String uid);

    // 获取各类型price
    @POST("app/user/price_list.do")
    Observable<HttpResult<List<CostInfo>>> getCost();

    // 添加收货地址
    @FormUrlEncoded
    @POST("app/user/addAddress4User.do")
    Observable<HttpResult<Object>> addShippingAddress(@Field("id") String addressId,
                                                      @Field("uid") String uid,
                                                      @Field("name") String userName,
                                                      @Field("phone") String userPhone,
                                                      @Field("address") String address,
                                                      @Field("type") String type);

    // 删除地址
    @FormUrlEncoded
    @POST("app/user/delAddressByAid.do")
    Observable<HttpResult<Object>> deleteShippingAddress(@Field("aid") String addressId);

    // 获取版本信息
    @POST("app/info/appInfo")
    @FormUrlEncoded
    Observable<HttpResult<AppInfoResult>> getAppInfo(@Field("os") String type);

    // 微信支付
    @POST("app/pay_yys/payByWechat.do")
    @FormUrlEncoded
    Observable<HttpResult<WechatPayResult>> weChatPay(@Field("uid") String userId,
                                                      @Field("os") String type,
                                                      @Field("total_amount") String totalAmount);

    // 微信支付（带 priceId）
    @POST("app/pay_price/payByWechat.do")
    @FormUrlEncoded
    Observable<HttpResult<WechatPayResult>> weChatPay(@Field("uid") String userId,
                                                      @Field("os") String type,
                                                      @Field("total_amount") String totalAmount,
                                                      @Field("priceId") int priceId);

    // 阿里支付
    @POST("app/pay_yys/payByAli.do")
    @FormUrlEncoded
    Observable<HttpResult<AliPayResult>> aliPay(@Field("uid") String userId,
                                                @Field("os") String type,
                                                @Field("total_amount") String totalAmount);

    // 阿里支付（带 priceId）
    @POST("app/pay_price/payByAli.do")
    @FormUrlEncoded
    Observable<HttpResult<AliPayResult>> aliPay(@Field("uid") String userId,
                                                @Field("os") String type,
                                                @Field("total_amount") String totalAmount,
                                                @Field("priceId") int priceId);

    @GET
    Observable<WeChatTokenInfo> getWeChatToken(@Url String tokenUrl,
                                               @Query("appid") String appid,
                                               @Query("secret") String secret,
                                               @Query("code") String code,
                                               @Query("grant_type") String grantType);
}
