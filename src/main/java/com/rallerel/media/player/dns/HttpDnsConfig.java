package com.rallerel.media.player.dns;

/**
 * How the player resolves host names over HTTP DNS.
 */
public class HttpDnsConfig {

    public enum HttpDnsMode {
        NORMAL, FREE_HTTP_DNS
    }
}
