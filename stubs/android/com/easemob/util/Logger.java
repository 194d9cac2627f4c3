/*
 * Stand-in for the chat SDK's connection log (com.easemob.util.Logger): debug and error, as EMLog.
 */
package com.easemob.util;

public class Logger extends EMLog {
}
