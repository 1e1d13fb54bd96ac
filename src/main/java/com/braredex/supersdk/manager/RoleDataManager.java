/*
 * Lazily created singleton that forwards role reports to the role-data plugin (type 3), with all
 * seven arguments unchanged.
 */
package com.braredex.supersdk.manager;

import android.content.Context;

import com.braredex.supersdk.plugin.BrareDexRoleDataPlugin;
import com.braredex.supersdk.plugin.PluginFactory;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 角色数据管理：把角色信息交给渠道的角色数据插件
 */
public class RoleDataManager {

    private static RoleDataManager instance;

    private BrareDexRoleDataPlugin plugin;

    public static RoleDataManager getInstance() {
        if (instance == null) {
            instance = new RoleDataManager();
        }
        return instance;
    }

    public void init() {
        plugin = (BrareDexRoleDataPlugin) PluginFactory.getInstance().getPlugin(BrareDexRoleDataPlugin.PLUGIN_TYPE);
    }

    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName,
                                String roleName, String roleId, int roleLevel) {
        if (plugin == null) {
            // Role reports have no callback, so without a plugin the caller is never told the
            // report was dropped; only this log line shows it.
            LogUtil.e("setUserGameRole: 未配置角色数据插件");
            return;
        }
        plugin.setUserGameRole(context, userName, serviceId, serviceName, roleName, roleId, roleLevel);
    }
}
