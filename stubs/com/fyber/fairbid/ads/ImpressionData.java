// Stand-in for FairBid's impression data (the ad service is a host, not rebuilt here).
package com.fyber.fairbid.ads;

public class ImpressionData {
}
