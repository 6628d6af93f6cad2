package com.cyvenor.tv.live.report;

/**
 * What the user was doing in the live panel when an action is reported; LiveActionReporter keeps
 * the current one. No caller reads a field of it yet.
 */
public class LiveActionInfo {
}
