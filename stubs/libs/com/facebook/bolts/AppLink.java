// Stand-in for Facebook bolts (com.facebook.bolts.AppLink): only named as a type, by the project's
// com/facebook/bolts/AppLinkResolver.java.
package com.facebook.bolts;

public class AppLink {
}
