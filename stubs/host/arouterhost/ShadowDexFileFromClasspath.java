// Stand-in for the device's dex loader: part of the Robolectric host (a test source), not of the app.
package arouterhost;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the Robolectric host (a stand-in for the device's dex loader), not of the app.
 *
 * ARouter (LogisticsCenter -> ClassUtils.getFileNameByPackageName) opens the app's APK with
 * new DexFile(sourceDir) and keeps the entries() under com.alibaba.android.arouter.routes.
 * There is no dex under Robolectric, so entries() lists that package from the class path
 * (target/classes holds both the kapt-generated routes and arouter-api's own).
 */
@Implements(DexFile.class)
public class ShadowDexFileFromClasspath {
  static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected void __constructor__(File file) {}

  @Implementation
  protected Enumeration<String> entries() {
    return Collections.enumeration(listClasses(ROUTES_PACKAGE));
  }

  @Implementation
  protected void close() {}

  static List<String> listClasses(String pkg) {
    String dir = pkg.replace('.', '/');
    List<String> out = new ArrayList<>();
    try {
      Enumeration<URL> roots = DexFile.class.getClassLoader().getResources(dir);
      while (roots.hasMoreElements()) {
        URL url = roots.nextElement();
        if ("file".equals(url.getProtocol())) {
          File[] files = new File(url.toURI()).listFiles();
          if (files == null) continue;
          for (File f : files) {
            String n = f.getName();
            if (n.endsWith(".class")) out.add(pkg + "." + n.substring(0, n.length() - 6));
          }
        } else if ("jar".equals(url.getProtocol())) {
          JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
          for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
            String n = e.nextElement().getName();
            if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
              out.add(n.substring(0, n.length() - 6).replace('/', '.'));
            }
          }
        }
      }
    } catch (IOException | URISyntaxException e) {
      throw new IllegalStateException(e);
    }
    return out;
  }
}
