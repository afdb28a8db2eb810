/*
 * Replaces ARouter's dex scan with a class-path scan: Robolectric sends calls of the shadowed
 * static method here, which asks the class loader for every location of the package's directory
 * and gathers the class names found directly in it, from plain directories and from jars alike,
 * into one sorted set.
 */
package com.dorritro.ec002.testing;

import android.content.Context;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter's ClassUtils.getFileNameByPackageName scans the installed APK's dex files for the classes
 * arouter-compiler generated (com.alibaba.android.arouter.routes.*). There is no dex on the JVM, so
 * this shadow returns the same names from the class path. Needs, in robolectric.properties:
 * shadows=this class and instrumentedPackages=com.alibaba.android.arouter.utils.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {
  /**
   * Counts the scans; nothing in this class reads it, but it is public for tests.
   */
  public static volatile int calls;

  @Implementation
  protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
    calls++;
    // A TreeSet keeps the names sorted and drops a class found in two locations.
    Set<String> names = new TreeSet<>();
    // Resource lookups and jar entries use slashes: "a.b.c" becomes "a/b/c".
    String dir = packageName.replace('.', '/');
    Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(dir);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      if ("file".equals(url.getProtocol())) {
        File[] files = new File(url.toURI()).listFiles();
        // listFiles gives null when the path is no readable directory; such a location is skipped.
        if (files == null) continue;
        for (File f : files) {
          if (f.getName().endsWith(".class")) {
            // Subdirectories are not entered; "Foo.class" becomes packageName + ".Foo" once six
            // characters are cut.
            names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
          }
        }
      } else if ("jar".equals(url.getProtocol())) {
        // The jar URL points into the jar, so every entry of the whole file is walked and
        // filtered.
        JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
          String n = e.nextElement().getName();
          // No further '/' after "dir/" keeps only classes directly in the package, as the
          // directory branch does; "dir/sub/X.class" is left out.
          if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
          }
        }
      }
    }
    return names;
  }
}
