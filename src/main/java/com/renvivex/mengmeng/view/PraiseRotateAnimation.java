/*
 * Rotates the view about its own centre, the pivot being half its width and half its height.
 */
package com.renvivex.mengmeng.view;

import android.view.animation.RotateAnimation;

/**
 * 点赞图标绕自身中心从 fromDegrees 转到 toDegrees。
 */
public class PraiseRotateAnimation extends RotateAnimation {

	public PraiseRotateAnimation(float fromDegrees, float toDegrees) {
		super(fromDegrees, toDegrees, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
	}
}
