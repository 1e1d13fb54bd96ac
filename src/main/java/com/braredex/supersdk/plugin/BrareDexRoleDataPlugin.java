/*
 * Role-data plugin contract, type 3; its one method takes the seven values RoleDataManager passes
 * unchanged.
 */
package com.braredex.supersdk.plugin;

import android.content.Context;

/**
 * 渠道角色数据插件：上报游戏角色信息
 */
public interface BrareDexRoleDataPlugin {
    int PLUGIN_TYPE = 3;

    void setUserGameRole(Context context, String userName, String serviceId, String serviceName,
                         String roleName, String roleId, int roleLevel);
}
