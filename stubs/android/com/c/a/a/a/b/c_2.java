/*
 * Stand-in adapter: universal-image-loader 1.9.5's Md5FileNameGenerator under the obfuscated
 * name the app uses.
 */
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
