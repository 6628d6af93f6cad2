package com.cyvenor.tv.lib.network.model;

/**
 * Response of GuidRequest. Its callers read no field of it yet.
 */
public class GuidModel {
}
