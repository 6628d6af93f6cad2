package com.cyvenor.tv.proxy;

public final class R {
	private R() {
    }

}
