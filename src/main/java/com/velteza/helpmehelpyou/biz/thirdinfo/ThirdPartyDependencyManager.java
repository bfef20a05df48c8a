/*
 * Reads third_party_dependencies.json from the app assets once, in the constructor, and turns each
 * entry of its "dependencies" array into a ThirdPartyDependency in an in-memory list. All later
 * queries work on that list only: return everything, match text in name, purpose or scenarios,
 * filter by an exact permission, or collect distinct permissions. Read or parse failures are
 * logged and leave the list empty, or holding whatever entries were added before the failure.
 */
package com.velteza.helpmehelpyou.biz.thirdinfo;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 第三方依赖管理器
 * 负责从JSON文件加载和管理第三方依赖信息
 */
public class ThirdPartyDependencyManager {
    private static final String TAG = "ThirdPartyDependencyManager";
    private static final String JSON_FILE_NAME = "third_party_dependencies.json";
    
    /**
     * Used only while loading, which happens in the constructor.
     */
    private Context context;
    /**
     * Filled once during construction and never reloaded, so the manager must be created again to
     * pick up a changed asset.
     */
    private List<ThirdPartyDependency> dependencies;
    
    public ThirdPartyDependencyManager(Context context) {
        this.context = context;
        this.dependencies = new ArrayList<>();
        // Runs on the caller's thread and finishes before the constructor returns.
        loadDependencies();
    }
    
    /**
     * 从assets目录加载JSON文件并解析第三方依赖信息
     */
    private void loadDependencies() {
        try {
            // 从assets目录读取JSON文件
            InputStream inputStream = context.getAssets().open(JSON_FILE_NAME);
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            
            String jsonString = new String(buffer, StandardCharsets.UTF_8);
            
            // 解析JSON数据
            parseJsonData(jsonString);
        } catch (IOException e) {
            // On an I/O failure nothing is parsed and the list stays empty.
            Log.e(TAG, "Failed to load dependencies JSON file", e);
        }
    }
    
    /**
     * 解析JSON字符串数据
     */
    private void parseJsonData(String jsonString) {
        try {
            // The expected shape is
            // {"dependencies":[{"name","version","purpose","scenarios","privacy_statement","permissions":[...]}]};
            // a missing array or field throws and is caught below.
            JSONObject jsonObject = JSON.parseObject(jsonString);
            JSONArray dependenciesArray = jsonObject.getJSONArray("dependencies");
            
            for (int i = 0; i < dependenciesArray.size(); i++) {
                JSONObject dependencyJson = dependenciesArray.getJSONObject(i);
                
                ThirdPartyDependency dependency = new ThirdPartyDependency();
                dependency.setName(dependencyJson.getString("name"));
                dependency.setVersion(dependencyJson.getString("version"));
                dependency.setPurpose(dependencyJson.getString("purpose"));
                dependency.setScenarios(dependencyJson.getString("scenarios"));
                dependency.setPrivacyStatement(dependencyJson.getString("privacy_statement"));
                
                // 解析权限数组
                JSONArray permissionsArray = dependencyJson.getJSONArray("permissions");
                List<String> permissions = new ArrayList<>();
                for (int j = 0; j < permissionsArray.size(); j++) {
                    permissions.add(permissionsArray.getString(j));
                }
                dependency.setPermissions(permissions);
                
                dependencies.add(dependency);
            }
            
            Log.d(TAG, "Successfully loaded " + dependencies.size() + " dependencies");
        } catch (Exception e) {
            // Entries added before the failing one stay in the list.
            Log.e(TAG, "Failed to parse JSON data", e);
        }
    }
    
    /**
     * 获取所有第三方依赖信息
     */
    public List<ThirdPartyDependency> getAllDependencies() {
        // Returns the internal list itself, so callers see and share the same instance.
        return dependencies;
    }
    
    /**
     * 根据名称、用途或场景搜索第三方依赖
     */
    public List<ThirdPartyDependency> searchDependencies(String query) {
        List<ThirdPartyDependency> result = new ArrayList<>();
        // A null or blank query returns the internal list itself rather than a copy.
        if (query == null || query.trim().isEmpty()) {
            return dependencies;
        }
        
        // Both sides are lower-cased, so "Map" matches a name containing "map".
        String lowerQuery = query.toLowerCase();
        for (ThirdPartyDependency dependency : dependencies) {
            if (dependency.getName().toLowerCase().contains(lowerQuery) ||
                dependency.getPurpose().toLowerCase().contains(lowerQuery) ||
                dependency.getScenarios().toLowerCase().contains(lowerQuery)) {
                result.add(dependency);
            }
        }
        
        return result;
    }
    
    /**
     * 根据权限类型过滤第三方依赖
     */
    public List<ThirdPartyDependency> filterByPermission(String permission) {
        List<ThirdPartyDependency> result = new ArrayList<>();
        // As in searchDependencies, a blank value returns the full internal list.
        if (permission == null || permission.trim().isEmpty()) {
            return dependencies;
        }
        
        for (ThirdPartyDependency dependency : dependencies) {
            // List.contains compares whole strings, so "CAMERA" does not match "camera" or
            // "CAMERA_ALL".
            if (dependency.getPermissions() != null && 
                dependency.getPermissions().contains(permission)) {
                result.add(dependency);
            }
        }
        
        return result;
    }
    
    /**
     * 获取所有可用的权限列表
     */
    public List<String> getAllPermissions() {
        // Keeps the first-seen order and drops duplicates, so [A,B] and [B,C] give [A,B,C].
        List<String> permissions = new ArrayList<>();
        for (ThirdPartyDependency dependency : dependencies) {
            if (dependency.getPermissions() != null) {
                for (String permission : dependency.getPermissions()) {
                    if (!permissions.contains(permission)) {
                        permissions.add(permission);
                    }
                }
            }
        }
        return permissions;
    }
}
