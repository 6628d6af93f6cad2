package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

/**
 * Uri model of the search input page: it takes no keys of its own, so only from and data reach its params.
 */
public class SearchInputUriModel extends DefaultUriModel {
}
