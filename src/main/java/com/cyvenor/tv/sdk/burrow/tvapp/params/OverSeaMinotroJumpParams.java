/*
 * Carries four string jump parameters, libraryStoreId, tagId, moduleId and moduleType, on top of
 * PageJumpParams. None is checked or given a default, so a page reading them must handle null for
 * any key the jump did not supply.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

public class OverSeaMinotroJumpParams extends PageJumpParams {
    private String libraryStoreId;
    private String tagId;
    private String moduleId;
    private String moduleType;

    public String getLibraryStoreId() {
        return libraryStoreId;
    }

    public void setLibraryStoreId(String libraryStoreId) {
        this.libraryStoreId = libraryStoreId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
