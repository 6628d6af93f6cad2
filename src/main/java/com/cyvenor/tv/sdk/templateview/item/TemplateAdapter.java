package com.cyvenor.tv.sdk.templateview.item;

/**
 * An adapter of a template page that tells how many grid spans each position takes.
 */
public interface TemplateAdapter {

    int getSpanSize(int position);
}
