/*
 * Builds searchModule once at class initialization by passing a ModuleDefinitions(4) to d_2.T.
 */
package app.dispatch5;

import N2.d_2;

import app.registry.a_2;

import app.core.lambdas.ModuleDefinitions;

public abstract class SearchModule {
   public static final a_2 searchModule;

   static {
      searchModule = d_2.T(new ModuleDefinitions(4));
   }
}
