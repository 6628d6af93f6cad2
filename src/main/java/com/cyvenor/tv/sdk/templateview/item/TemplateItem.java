package com.cyvenor.tv.sdk.templateview.item;

/**
 * An item of a template page, placed by its index.
 */
public interface TemplateItem {

    int getIndex();
}
