// Stand-in for the Audience Network ad SDK (see README): no ad network is behind it.
package com.facebook.ads;

public interface Ad {
}
