package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

/**
 * Uri model of the play history page: it takes no keys of its own, so only from and data reach its params.
 */
public class PlayHistoryUriModel extends DefaultUriModel {
}
