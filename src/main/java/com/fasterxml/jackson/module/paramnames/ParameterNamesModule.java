/*
 * Jackson module that, once set up, inserts a ParameterNamesAnnotationIntrospector into the
 * mapper, built from an optional creator binding mode and a new ParameterExtractor.
 */
package com.fasterxml.jackson.module.paramnames;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ParameterNamesModule extends SimpleModule {
   private static final long serialVersionUID = 1L;
   /**
    * Null when the no-argument constructor is used; it is passed to the introspector unchanged.
    */
   private final JsonCreator.Mode creatorBinding;

   public ParameterNamesModule() {
      super(PackageVersion.VERSION);
      this.creatorBinding = null;
   }

   public ParameterNamesModule(JsonCreator.Mode mode) {
      super(PackageVersion.VERSION);
      this.creatorBinding = mode;
   }

   @Override
   public void setupModule(Module.SetupContext context) {
      super.setupModule(context);
      // Runs after the superclass setup, and the insert gives this introspector precedence over
      // those already registered.
      context.insertAnnotationIntrospector(new ParameterNamesAnnotationIntrospector(this.creatorBinding, new ParameterExtractor()));
   }

   @Override
   public boolean equals(Object o) {
      // Identity equality; hashCode stays consistent because only the same instance is equal.
      return this == o;
   }

   @Override
   public int hashCode() {
      return this.getClass().hashCode();
   }
}
