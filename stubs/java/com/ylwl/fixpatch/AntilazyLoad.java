/*
 * Stand-in for the hot-fix library's AntilazyLoad (outside code, not available here): the empty class
 * that BrareDexSDK refers to so that its classes are not pre-verified.
 */
package com.ylwl.fixpatch;

public class AntilazyLoad {
}
