package com.facebook.bolts;

import android.net.Uri;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
    bv = {1, 0, 3},
    d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00e6\u0080\u0001\u0018\u00002\u00020\u0001J\u001d\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\b",
  d2 = {
        "Lcom/facebook/bolts/AppLinkResolver;",
        "",
        "Landroid/net/Uri;",
        "url",
        "Lcom/facebook/bolts/Task;",
        "Lcom/facebook/bolts/AppLink;",
        "getAppLinkFromUrlInBackground",
        "(Landroid/net/Uri;)Lcom/facebook/bolts/Task;",
        "facebook-core_release"
      },
  k = 1,
  mv = {1, 5, 1}
)
public interface AppLinkResolver {
    @NotNull
    Task<AppLink> getAppLinkFromUrlInBackground(@NotNull Uri url);
}
