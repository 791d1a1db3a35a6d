/*
 * Contract, implemented by ActivityC, for injecting dependencies into a MainActivity.
 */
package com.zalrinex.mayaupdater;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
