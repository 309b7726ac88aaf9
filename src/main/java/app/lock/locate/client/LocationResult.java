/*
 * Immutable value holding a location fix: coordinates plus AMap address fields, with every string
 * required to be non-null. EMPTY, with 0.0 coordinates and empty strings, stands for no location
 * and is what timeouts, missing permission and exhausted retries deliver. equals and hashCode
 * compare all eight fields, and toString lists them for logging.
 */
package app.lock.locate.client;


import kotlin.jvm.internal.Intrinsics;

public final class LocationResult {

    public static final LocationResult INSTANCE = null;
    public static final LocationResult EMPTY
        = new LocationResult(0.0d, 0.0d, "", "", "", "", "", "");
    public final String adCode;
    public final String address;
    public final String city;
    public final String cityCode;
    public final String country;
    public final double latitude;
    public final double longitude;
    public final String province;

    /**
     * Argument order differs from field declaration order: cityCode comes before adCode, and
     * province and country come before address and city, which the AMap listener relies on.
     */
    public LocationResult(double latitude, double longitude, String cityCode, String adCode, String province, String country,
        String address, String city) {
        Intrinsics.checkNotNullParameter(cityCode, "cityCode");
        Intrinsics.checkNotNullParameter(adCode, "adCode");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(city, "city");
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.province = province;
        this.country = country;
        this.address = address;
        this.city = city;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationResult(latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", cityCode='");
        sb.append(this.cityCode);
        sb.append("', adCode='");
        sb.append(this.adCode);
        sb.append("', province='");
        sb.append(this.province);
        sb.append("', country='");
        sb.append(this.country);
        sb.append("', address='");
        sb.append(this.address);
        sb.append("', city='");
        sb.append(this.city);
        sb.append("')");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationResult)) {
            return false;
        }
        LocationResult locationResult = (LocationResult) obj;
        // Coordinates are boxed and compared with Double.equals, so 0.0 and -0.0 differ and NaN
        // equals NaN, unlike ==.
        if (!Intrinsics.areEqual((Object) this.latitude, locationResult.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.longitude, locationResult.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityCode, locationResult.cityCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adCode, locationResult.adCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.province, locationResult.province)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, locationResult.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, locationResult.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, locationResult.city)) {
            return false;
        }
        return true;
    }

    /**
     * One step of the 31-multiplier hash chain: adds the field's hash to the running value, then
     * multiplies, wrapping silently on int overflow.
     */
    private static int hashStep(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    @Override
    public int hashCode() {
        // Follows the field order used by equals. Example for EMPTY: both double hashes are 0, so
        // the seed is 0; each empty string adds 0, every step stays 0 and the result is 0.
        return this.city.hashCode() + hashStep(this.address,
            hashStep(this.country,
                hashStep(this.province,
            hashStep(this.adCode,
                hashStep(this.cityCode,
                    (Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31)) * 31,
                31), 31), 31), 31), 31);
    }
}
