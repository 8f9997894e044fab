// Stand-in for the Singular SDK (com.singular.sdk.SingularConfig): holds the API key, secret and
// the OAID-collection switch given by the app.
package com.singular.sdk;

public class SingularConfig {
    public final String apiKey;
    public final String secret;
    public boolean collectOAID;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withOAIDCollection() {
        this.collectOAID = true;
        return this;
    }
}
