/*
 * Declares an abstract type with no fields, methods or constructors of its own.
 */
package com.cyvenor.tv.sdk.templateview.View;

public abstract class AnimationBase {

}
