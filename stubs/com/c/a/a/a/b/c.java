// Short name for Universal Image Loader's Md5FileNameGenerator: the real generator under this name.
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
