package com.cyvenor.tv.base.core.fragment;

/**
 * Adds nothing to BaseV4Fragment; subclasses get its lifecycle and stay-time hooks.
 */
public abstract class ChannelBaseFragment extends BaseV4Fragment {
}
