// Stand-in for the vehicle mod's GunData: the data of the gun that fired.
package com.atsuishio.superbwarfare.data.gun;

public class GunData {
}
