/*
 * Declares the hook that gives an UpdateService instance its injected fields.
 */
package com.zalrinex.mayaupdater.service;

public interface UpdateService_GeneratedInjector {
  void injectUpdateService(UpdateService updateService);
}
