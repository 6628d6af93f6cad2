package com.altavio.allchampion.entity;

import java.util.List;

/**
 * Server answer that carries a list of data objects.
 */
public class BaseJsonListResponse<T> extends BaseResponse<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
