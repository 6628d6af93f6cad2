package com.cyvenor.tv.base.core;

/**
 * The page trail under the name that some pages use; its PageInfo is BaseConfig's.
 */
public class PageReport extends BaseConfig {

    private PageReport() {
    }
}
