/*
 * Declares lookup of an AppLink for a Uri as a background Task.
 */
package com.facebook.bolts;

import android.net.Uri;


import org.jetbrains.annotations.NotNull;

public interface AppLinkResolver {
    @NotNull
    Task<AppLink> getAppLinkFromUrlInBackground(@NotNull Uri url);
}
