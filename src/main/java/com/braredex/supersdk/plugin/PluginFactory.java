/*
 * Turns the plugin config asset into plugin objects. init parses the asset into a map from integer
 * type to class name. getPlugin creates a class's object on first request and caches it by class
 * name, so a class named under several types yields one shared object. getGameConfig separately
 * loads the game config asset and keeps it once a read succeeds. init must run before any
 * manager's init, since each manager asks getPlugin for its type.
 */
package com.braredex.supersdk.plugin;

import android.content.Context;

import com.braredex.supersdk.model.SDKConfigData;
import com.braredex.supersdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 插件工厂：按 assets/braredex_plugin_config.json 中的类名创建各类型插件
 */
public class PluginFactory {

    private static final String PLUGIN_CONFIG = "braredex_plugin_config.json";
    private static final String GAME_CONFIG = "braredex_game_config.json";

    private static PluginFactory instance;

    private SDKConfigData gameConfig;
    // 插件类型 -> 插件类名
    private final HashMap<Integer, String> pluginNames = new HashMap<>();
    // 插件类名 -> 插件对象，同一个类只创建一个对象
    private final HashMap<String, Object> plugins = new HashMap<>();

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void init(Context context) {
        // Clearing both maps lets a second init start over, but managers keep the plugin objects
        // they already fetched.
        pluginNames.clear();
        plugins.clear();
        JSONObject config = readJson(context, PLUGIN_CONFIG);
        if (config == null) {
            return;
        }
        Iterator<String> types = config.keys();
        while (types.hasNext()) {
            String type = types.next();
            try {
                // A key " 5 " is trimmed to type 5. A non-numeric key throws inside parseInt and
                // is logged and skipped, leaving the other types intact.
                pluginNames.put(Integer.parseInt(type.trim()), config.getString(type));
            } catch (Exception e) {
                LogUtil.e(PLUGIN_CONFIG + " 插件类型错误: " + type);
            }
        }
    }

    public SDKConfigData getGameConfig(Context context) {
        if (gameConfig == null) {
            // On failure gameConfig stays null, so the next call reads the asset again.
            JSONObject config = readJson(context, GAME_CONFIG);
            if (config != null) {
                gameConfig = new SDKConfigData(config);
            }
        }
        return gameConfig;
    }

    public Object getPlugin(int type) {
        String name = pluginNames.get(type);
        if (name == null) {
            return null;
        }
        Object plugin = plugins.get(name);
        if (plugin == null) {
            try {
                // Needs a public no-argument constructor. If creation fails, the error is logged,
                // null is returned and nothing is cached, so a later call tries again.
                plugin = Class.forName(name).newInstance();
                plugins.put(name, plugin);
            } catch (Exception e) {
                LogUtil.e("插件创建失败: " + name + " " + e);
            }
        }
        return plugin;
    }

    private JSONObject readJson(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            LogUtil.e(fileName + " 读取失败: " + e.getMessage());
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
