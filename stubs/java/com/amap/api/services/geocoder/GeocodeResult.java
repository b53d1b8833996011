// Stand-in for the AMap search SDK's GeocodeResult (an online service, unreachable here): the answer to a search by
// address, which nothing here asks for, so none is made.
package com.amap.api.services.geocoder;

import java.util.Collections;
import java.util.List;

public class GeocodeResult {

    private GeocodeResult() {
    }

    public List<Object> getGeocodeAddressList() {
        return Collections.emptyList();
    }
}
