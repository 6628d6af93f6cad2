package com.cyvenor.tv.shortvideo.data;

/**
 * Which page of topic content a request asks for: the first page, the page after the loaded ones,
 * or the page before them.
 */
public enum FetchMode {
    LOAD_FIRST,
    LOAD_NEXT,
    LOAD_LAST
}
