package com.cyvenor.tv.lib.jumper.burrow.factory;

/**
 * Stand-in for the third-party launcher's own extras, which are not known here: its action gets
 * the uri's query parameters as string extras, as DefaultJumpParam gives them.
 */
public class MoreTVJumpParam extends DefaultJumpParam {
}
