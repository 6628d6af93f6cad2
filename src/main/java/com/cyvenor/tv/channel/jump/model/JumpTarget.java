package com.cyvenor.tv.channel.jump.model;

/**
 * Something on the channel page that can be opened: the kind of page, the id to open it with, the
 * child id within it and the name to show.
 */
public interface JumpTarget {

    String getJumpId();

    String getJumpKind();

    String getChildId();

    String getName();
}
