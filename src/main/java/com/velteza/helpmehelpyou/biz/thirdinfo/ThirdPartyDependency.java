package com.velteza.helpmehelpyou.biz.thirdinfo;

import java.util.List;

/**
 * 第三方依赖信息实体类
 */
public class ThirdPartyDependency {
    private String name;           // 依赖平台名称
    private String version;        // 版本号
    private String purpose;        // 用途
    private String scenarios;      // 场景
    /**
     * Each entry is matched whole and case-sensitively by the manager's permission filter, and the
     * entries are joined with ", " for display.
     */
    private List<String> permissions;  // 权限列表
    private String privacyStatement;   // 隐私声明

    /**
     * Used by the manager, which sets each field afterwards through the setters.
     */
    public ThirdPartyDependency() {
    }

    /**
     * The permissions list is stored as given, so later changes to the caller's list show through
     * this object.
     */
    public ThirdPartyDependency(String name, String version, String purpose, String scenarios, List<String> permissions, String privacyStatement) {
        this.name = name;
        this.version = version;
        this.purpose = purpose;
        this.scenarios = scenarios;
        this.permissions = permissions;
        this.privacyStatement = privacyStatement;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getScenarios() {
        return scenarios;
    }

    public void setScenarios(String scenarios) {
        this.scenarios = scenarios;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public String getPrivacyStatement() {
        return privacyStatement;
    }

    public void setPrivacyStatement(String privacyStatement) {
        this.privacyStatement = privacyStatement;
    }

    /**
     * Lists every field on one line, with the permissions list printed through its own toString.
     */
    @Override
    public String toString() {
        return "ThirdPartyDependency{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", purpose='" + purpose + '\'' +
                ", scenarios='" + scenarios + '\'' +
                ", permissions=" + permissions +
                ", privacyStatement='" + privacyStatement + '\'' +
                '}';
    }
}
