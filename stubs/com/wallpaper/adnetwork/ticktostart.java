// Stand-in for the ad network's library (not served here): one entry of its other-apps feed.
package com.wallpaper.adnetwork;

public class ticktostart {
	public String id, name, Applink, iconlink;
}
