package com.cyvenor.tv.minotro.http.bean;

/**
 * One video of a ranking list: the clip to open, its title and its poster, as a tag's video has
 * them. Its place in the list is its rank.
 */
public class RankVideo extends HitDoc {
}
