package com.raldanor.safetypay.bean;

// 由插件自行完成微信支付的订单参数，只用 PudParams 的字段
public class PudWechatParams extends PudParams {
}
