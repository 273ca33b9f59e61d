// Stand-in for the ads SDK's internal function type, which no served version of the SDK holds.
package com.google.android.gms.internal.ads;

/** A function of one argument, as the ads SDK declares it. */
public interface Du0 {
  Object apply(Object input);
}
