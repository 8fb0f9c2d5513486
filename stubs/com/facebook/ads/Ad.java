// Stand-in for Facebook Audience Network (not served): no ad server is reachable, so no ad loads.
package com.facebook.ads;

public interface Ad {
}
