/*
 * Empty marker class with no members and no instances.
 */
package com.zalrinex.mayaupdater;

public final class App_ComponentTreeDeps {
}
