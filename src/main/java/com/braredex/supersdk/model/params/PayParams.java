/*
 * Mutable bean of thirteen string fields, each null until set and never checked here. The example
 * game fills six of them, and PayManager passes the object unchanged to the pay plugin, so any
 * format rules belong to the plugin.
 */
package com.braredex.supersdk.model.params;

/**
 * 游戏传入的支付参数
 */
public class PayParams {

    private String extra;
    private String gamename;
    private String gameServerId;
    private String gameServerName;
    /**
     * Order id supplied by the game, "order-1" in the example; nothing here checks that it is
     * unique.
     */
    private String orderid;
    private String orderTime;
    private String productDesc;
    /**
     * productname carries the display text, such as "60 gems" in the example, while productDesc
     * stays null there.
     */
    private String productname;
    private String rolename;
    private String rolenid;
    /**
     * userid and username are separate fields; the example sets only username, from
     * BrareDexSDK.getUserName(), and leaves userid null.
     */
    private String userid;
    private String username;
    /**
     * Amount is a String, not a number, so no parsing or rounding happens here; the example passes
     * "6" as given.
     */
    private String amount;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolenid() {
        return rolenid;
    }

    public void setRolenid(String rolenid) {
        this.rolenid = rolenid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
