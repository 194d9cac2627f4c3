/*
 * Stand-in for the native video engine's listener (filed under com.baidu.c.a.c.s; it is the call engine's,
 * not a map SDK's). The engine stand-in reports nothing through it.
 */
package com.baidu.c.a.c;

public interface s {
}
