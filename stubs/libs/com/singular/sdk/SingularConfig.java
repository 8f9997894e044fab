// Stand-in for the Singular SDK (com.singular.sdk.SingularConfig): the config the app gives to init;
// the stand-in sends nothing, so it keeps none of it.
package com.singular.sdk;

public class SingularConfig {
    public SingularConfig(String apiKey, String secret) {
    }

    public SingularConfig withOAIDCollection() {
        return this;
    }
}
