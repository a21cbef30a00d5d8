// Stand-in for the ad service's banner view: the ad library is not rebuilt here. ElectricScreen
// only declares a field of this type.
package com.google.android.gms.ads;

public class AdView {
}
