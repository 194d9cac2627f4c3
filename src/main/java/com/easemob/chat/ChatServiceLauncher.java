/*
 * Process-wide singleton that loads the easemobservice native library once and passes work to its
 * native methods. startService makes one native call per instance, with the process name.
 * launchMissingServices makes a native call for the registered packages that are not running. If
 * the library fails to load, both calls return without doing anything.
 */
package com.easemob.chat;

import android.content.Context;

import com.easemob.chat.connection.ServiceRegistry;
import com.easemob.util.PackageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChatServiceLauncher
{
  private static ChatServiceLauncher instance = null;
  private boolean launchPending;
  private boolean libraryLoaded = false;
  private boolean serviceStarted = false;
  private ServiceRegistry serviceRegistry;
  
  private ChatServiceLauncher()
  {
    this.serviceRegistry = new ServiceRegistry();
  }
  
  private native void a(String processName);
  
  private native void a(String[] components);
  
  static synchronized ChatServiceLauncher getInstance()
  {
    // The library load is tried only when the instance is first made; any Throwable, such as a
    // link error, is swallowed and recorded as libraryLoaded false.
    if (instance == null)
    {
      instance = new ChatServiceLauncher();
      try
      {
        System.loadLibrary("easemobservice");
        instance.libraryLoaded = true;
      }
      catch (Throwable error)
      {
        instance.libraryLoaded = false;
      }
    }
    return instance;
  }
  
  final void startService(Context context, String processName)
  {
    if ((!this.libraryLoaded) || (this.serviceStarted))
      return;
    a(processName);
    this.serviceStarted = true;
  }
  
  public final ServiceRegistry getServiceRegistry()
  {
    return this.serviceRegistry;
  }
  
  final void launchMissingServices(Context context, String processName)
  {
    if ((!this.libraryLoaded) || (this.launchPending) || ("wakeup".equals(processName)))
      return;
    // Nothing here clears this flag once it is set, so later calls return at once.
    this.launchPending = true;
    ArrayList components = new ArrayList();
    List<String> packageNames = this.serviceRegistry.getPackageNames();
    List runningPackages = PackageUtils.getRunningPackages(context);
    Iterator iterator = packageNames.iterator();
    while (iterator.hasNext())
    {
      String name = (String)iterator.next();
      // For a registered package com.x that is not in the running list, the entry added is
      // com.x/com.easemob.chat.EMChatService.
      if (runningPackages.contains(name))
        continue;
      // component name in the form "package/service class"
      components.add(name + "/" + EMChatService.class.getName());
    }
    if (components.size() != 0)
      a((String[])components.toArray(new String[components.size()]));
  }
}
