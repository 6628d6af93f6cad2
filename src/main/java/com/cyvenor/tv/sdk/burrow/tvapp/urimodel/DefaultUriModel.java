/*
 * Jump model with no keys of its own; it yields a plain PageJumpParams that carries only data and
 * from.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import app.jump4.PageJumpParams;

public class DefaultUriModel extends BaseUriModel<PageJumpParams> {

    @NonNull
    @Override
    PageJumpParams onGetParams() {
        return new PageJumpParams();
    }
}
