// Stand-in for the native player library's custom data source contract
// (com.rallerel.media.player.libnative.IMediaDataSource, called from native code), which no
// registry serves.
package com.rallerel.media.player.libnative;

public interface IMediaDataSource {
}
