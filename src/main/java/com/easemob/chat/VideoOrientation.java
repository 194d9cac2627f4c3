/*
 * Two video orientations; VideoConfig starts with EMPortrait.
 */
package com.easemob.chat;

public enum VideoOrientation {
	EMPortrait, EMLandscape
}
