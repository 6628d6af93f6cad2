package com.altavio.allchampion.entity;

/**
 * Answer of binding a signed-in user to the game account.
 */
public class BindResponse extends BaseJsonResponse<BindResponse.BindEntity> {

    public static class BindEntity {
    }
}
