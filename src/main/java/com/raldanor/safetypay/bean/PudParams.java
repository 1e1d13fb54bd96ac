/*
 * Holds the common request fields for a payment launch and reports whether any declared field is
 * null or empty, which the launchers use to reject a request before starting the plugin.
 */
package com.raldanor.safetypay.bean;

import android.text.TextUtils;

import java.lang.reflect.Field;

public class PudParams {

    private String jhPayChannelType;
    //应用程序包名
    private String jhPackageName;
    //聚合订单号
    private String juhe_orderId;
    //屏幕方向
    private String juhe_screentype;

    public String getJhPayChannelType() {
        return jhPayChannelType;
    }

    public void setJhPayChannelType(String jhPayChannelType) {
        this.jhPayChannelType = jhPayChannelType;
    }

    public String getJhPackageName() {
        return jhPackageName;
    }

    public void setJhPackageName(String jhPackageName) {
        this.jhPackageName = jhPackageName;
    }

    public String getJuhe_orderId() {
        return juhe_orderId;
    }

    public void setJuhe_orderId(String juhe_orderId) {
        this.juhe_orderId = juhe_orderId;
    }

    public String getJuhe_screentype() {
        return juhe_screentype;
    }

    public void setJuhe_screentype(String juhe_screentype) {
        this.juhe_screentype = juhe_screentype;
    }

    /**
     * Scans fields reflectively and returns true at the first null or zero-length value.
     * getDeclaredFields on the runtime class sees only fields declared in that exact class, so on
     * a subclass instance it checks the subclass's own fields. Each of those fields must be a
     * String or the cast throws.
     */
    public boolean isFieldHasEmpty(){
        boolean flag=false;
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {

            //设置当前字段为可以访问
            field.setAccessible(true);
            try {

                //获取字段并强制转换为字符串
                String tempStr = (String) field.get(this);
                //判断字段是否为空
                if(TextUtils.isEmpty(tempStr)){
                    flag=true;
                    break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }
}
