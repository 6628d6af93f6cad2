/*
 * Holds the middle tier of the filter tree: a type id, a type name, an eName string and the
 * TLayerItem children, sitting in FLayerItem's items list. Setters store the given references
 * unchecked, and the eName accessors are named getEName and setEName. toString prints eName first,
 * which differs from the field order.
 */
package com.cyvenor.tv.minotro.http.bean;

import java.util.List;

/**
 * 三级筛选数据封装
 */
public class SLayerItem {

    private String typeId;

    private String typeName;

    private String eName;

    private List<TLayerItem> items;

    public String getEName() {
        return eName;
    }

    public List<TLayerItem> getItems() {
        return items;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public void setItems(List<TLayerItem> items) {
        this.items = items;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "SLayerItem{" +
                "eName='" + eName + '\'' +
                ", items=" + items +
                ", typeId='" + typeId + '\'' +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
