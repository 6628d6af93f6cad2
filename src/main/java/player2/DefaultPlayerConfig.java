/*
 * Empty concrete implementation of LayoutManagerCommonLogic that adds no members of its own.
 */
package player2;

import player.LayoutManagerCommonLogic;

public class DefaultPlayerConfig implements LayoutManagerCommonLogic {}
