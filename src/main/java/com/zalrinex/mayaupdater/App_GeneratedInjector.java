/*
 * Contract, implemented by SingletonC, for injecting dependencies into an App.
 */
package com.zalrinex.mayaupdater;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
